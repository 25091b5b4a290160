/*
 * Fills an OnBoardingSubscriptionFragment's analyticsManager field from a Provider held since
 * construction; injectMembers asks that provider for a value on each call and hands it to the
 * static setter, which callers can also use directly with their own value.
 */
package com.veltemex.app.presentation.fragments.onboarding;

import com.veltemex.app.data.metric.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingSubscriptionFragment_MembersInjector implements MembersInjector<OnBoardingSubscriptionFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public OnBoardingSubscriptionFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<OnBoardingSubscriptionFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new OnBoardingSubscriptionFragment_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(OnBoardingSubscriptionFragment instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(OnBoardingSubscriptionFragment instance,
      AnalyticsManager analyticsManager) {
    // Writes the field directly, so analyticsManager must be visible within this package; any
    // value passed, null included, is stored as given.
    instance.analyticsManager = analyticsManager;
  }
}
