/*
 * Supplies the OnBoardingPremiumFeature0VM key string as a Factory. get and the static provide
 * both return KeyModule.provide() after a non-null check. create returns one shared instance,
 * which the nested holder class builds on its first access.
 */
package com.veltemex.app.presentation.fragments.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnBoardingPremiumFeature0VM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OnBoardingPremiumFeature0VM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OnBoardingPremiumFeature0VM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OnBoardingPremiumFeature0VM_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnBoardingPremiumFeature0VM_HiltModules_KeyModule_ProvideFactory();
  }
}
