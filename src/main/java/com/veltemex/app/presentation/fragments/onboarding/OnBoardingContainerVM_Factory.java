/*
 * Builds OnBoardingContainerVM instances. get takes an AnalyticsManager and an
 * OnboardingRepository from the stored providers and passes them to newInstance, which calls the
 * constructor with the analytics manager first. create wraps both providers in a new factory.
 */
package com.veltemex.app.presentation.fragments.onboarding;

import com.veltemex.app.data.metric.AnalyticsManager;
import com.veltemex.app.data.repository.OnboardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingContainerVM_Factory implements Factory<OnBoardingContainerVM> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<OnboardingRepository> onboardingRepositoryProvider;

  public OnBoardingContainerVM_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
  }

  @Override
  public OnBoardingContainerVM get() {
    // Both providers are asked for values on every get, so repeated calls yield separate view
    // model objects built from whatever those providers return.
    return newInstance(analyticsManagerProvider.get(), onboardingRepositoryProvider.get());
  }

  public static OnBoardingContainerVM_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    return new OnBoardingContainerVM_Factory(analyticsManagerProvider, onboardingRepositoryProvider);
  }

  public static OnBoardingContainerVM newInstance(AnalyticsManager analyticsManager,
      OnboardingRepository onboardingRepository) {
    return new OnBoardingContainerVM(analyticsManager, onboardingRepository);
  }
}
