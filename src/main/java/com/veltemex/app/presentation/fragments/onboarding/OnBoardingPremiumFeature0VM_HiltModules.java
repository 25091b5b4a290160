/*
 * Registers OnBoardingPremiumFeature0VM through two modules. BindsModule adds the view model to a
 * map of ViewModel keyed by its fully qualified class name, and KeyModule adds that same name to a
 * set of strings.
 */
package com.veltemex.app.presentation.fragments.onboarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OnBoardingPremiumFeature0VM_HiltModules {
  private OnBoardingPremiumFeature0VM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.veltemex.app.presentation.fragments.onboarding.OnBoardingPremiumFeature0VM")
    public abstract ViewModel binds(OnBoardingPremiumFeature0VM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey on binds so that both contributions name the same class.
      return "com.veltemex.app.presentation.fragments.onboarding.OnBoardingPremiumFeature0VM";
    }
  }
}
