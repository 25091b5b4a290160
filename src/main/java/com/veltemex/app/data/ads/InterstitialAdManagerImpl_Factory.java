/*
 * Supplies InterstitialAdManagerImpl objects through the Dagger Factory interface. The two
 * providers are captured at construction. get() resolves the repository first and then the
 * analytics manager before handing both to newInstance, which callers that already hold the
 * dependencies can also use directly.
 */
package com.veltemex.app.data.ads;

import com.veltemex.app.data.metric.AnalyticsManager;
import com.veltemex.app.data.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterstitialAdManagerImpl_Factory implements Factory<InterstitialAdManagerImpl> {
  private final Provider<SettingsRepository> repoProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public InterstitialAdManagerImpl_Factory(Provider<SettingsRepository> repoProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.repoProvider = repoProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public InterstitialAdManagerImpl get() {
    // No caching happens here: every get() produces a fresh manager from whatever the providers
    // return at that moment.
    return newInstance(repoProvider.get(), analyticsManagerProvider.get());
  }

  public static InterstitialAdManagerImpl_Factory create(Provider<SettingsRepository> repoProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new InterstitialAdManagerImpl_Factory(repoProvider, analyticsManagerProvider);
  }

  public static InterstitialAdManagerImpl newInstance(SettingsRepository repo,
      AnalyticsManager analyticsManager) {
    return new InterstitialAdManagerImpl(repo, analyticsManager);
  }
}
