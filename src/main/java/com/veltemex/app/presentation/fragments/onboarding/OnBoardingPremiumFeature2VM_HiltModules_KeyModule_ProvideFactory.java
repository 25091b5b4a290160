/*
 * Exposes the String key returned by OnBoardingPremiumFeature2VM_HiltModules.KeyModule.provide()
 * as a Dagger Factory, through one shared factory instance.
 */
package com.veltemex.app.presentation.fragments.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnBoardingPremiumFeature2VM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OnBoardingPremiumFeature2VM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so get() never yields
    // null.
    return Preconditions.checkNotNullFromProvides(OnBoardingPremiumFeature2VM_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created only when create() first touches this holder, and JVM class initialization
   * makes that happen once.
   */
  private static final class InstanceHolder {
    private static final OnBoardingPremiumFeature2VM_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnBoardingPremiumFeature2VM_HiltModules_KeyModule_ProvideFactory();
  }
}
