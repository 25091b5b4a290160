/*
 * Sets a SubscriptionFragment's analyticsManager field: injectMembers gets an AnalyticsManager
 * from the Provider stored at construction and passes it to injectAnalyticsManager, which just
 * assigns it. create() only wraps the constructor.
 */
package com.veltemex.app.presentation.fragments.subscription;

import com.veltemex.app.data.metric.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionFragment_MembersInjector implements MembersInjector<SubscriptionFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public SubscriptionFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<SubscriptionFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SubscriptionFragment_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(SubscriptionFragment instance) {
    // The provider is queried on every call, so injecting one fragment twice overwrites the field
    // with whatever the provider returns then.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(SubscriptionFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
