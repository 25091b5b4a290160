/*
 * Registers OnBoardingContainerVM through two modules. BindsModule adds the view model to a map of
 * ViewModel keyed by its fully qualified class name, and KeyModule adds that same name to a set of
 * strings.
 */
package com.veltemex.app.presentation.fragments.onboarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OnBoardingContainerVM_HiltModules {
  private OnBoardingContainerVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.veltemex.app.presentation.fragments.onboarding.OnBoardingContainerVM")
    public abstract ViewModel binds(OnBoardingContainerVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey on binds so both contributions name the same class.
      return "com.veltemex.app.presentation.fragments.onboarding.OnBoardingContainerVM";
    }
  }
}
