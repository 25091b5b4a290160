/*
 * Builds OnBoardingPremiumFeature2VM instances from an OnboardingRepository. get fetches the
 * repository from the stored provider and passes it to newInstance, which calls the constructor.
 * create wraps a provider in a new factory.
 */
package com.veltemex.app.presentation.fragments.onboarding;

import com.veltemex.app.data.repository.OnboardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingPremiumFeature2VM_Factory implements Factory<OnBoardingPremiumFeature2VM> {
  private final Provider<OnboardingRepository> onboardingRepositoryProvider;

  public OnBoardingPremiumFeature2VM_Factory(
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
  }

  @Override
  public OnBoardingPremiumFeature2VM get() {
    // The provider is asked again on every get, and each call builds a new view model object.
    return newInstance(onboardingRepositoryProvider.get());
  }

  public static OnBoardingPremiumFeature2VM_Factory create(
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    return new OnBoardingPremiumFeature2VM_Factory(onboardingRepositoryProvider);
  }

  public static OnBoardingPremiumFeature2VM newInstance(
      OnboardingRepository onboardingRepository) {
    return new OnBoardingPremiumFeature2VM(onboardingRepository);
  }
}
