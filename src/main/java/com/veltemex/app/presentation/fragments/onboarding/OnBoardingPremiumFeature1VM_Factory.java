/*
 * Builds OnBoardingPremiumFeature1VM instances from an OnboardingRepository. get fetches the
 * repository from the stored provider and passes it to newInstance, which calls the constructor.
 * create wraps a provider in a new factory.
 */
package com.veltemex.app.presentation.fragments.onboarding;

import com.veltemex.app.data.repository.OnboardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingPremiumFeature1VM_Factory implements Factory<OnBoardingPremiumFeature1VM> {
  private final Provider<OnboardingRepository> onboardingRepositoryProvider;

  public OnBoardingPremiumFeature1VM_Factory(
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
  }

  @Override
  public OnBoardingPremiumFeature1VM get() {
    // The provider is asked again on every get, and each call builds a new view model object.
    return newInstance(onboardingRepositoryProvider.get());
  }

  public static OnBoardingPremiumFeature1VM_Factory create(
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    return new OnBoardingPremiumFeature1VM_Factory(onboardingRepositoryProvider);
  }

  public static OnBoardingPremiumFeature1VM newInstance(
      OnboardingRepository onboardingRepository) {
    return new OnBoardingPremiumFeature1VM(onboardingRepository);
  }
}
