/*
 * Builds AppOpenAdManagerImpl instances for Dagger from a settings repository and an analytics
 * manager. get() takes one value from each stored Provider and passes both to newInstance, which
 * calls the constructor. create only wraps the two providers.
 */
package com.veltemex.app.data.ads;

import com.veltemex.app.data.metric.AnalyticsManager;
import com.veltemex.app.data.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppOpenAdManagerImpl_Factory implements Factory<AppOpenAdManagerImpl> {
  private final Provider<SettingsRepository> repoProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AppOpenAdManagerImpl_Factory(Provider<SettingsRepository> repoProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.repoProvider = repoProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Each call asks both providers again and constructs a new object, so whether instances are
   * shared depends on how the providers themselves are scoped.
   */
  @Override
  public AppOpenAdManagerImpl get() {
    return newInstance(repoProvider.get(), analyticsManagerProvider.get());
  }

  public static AppOpenAdManagerImpl_Factory create(Provider<SettingsRepository> repoProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AppOpenAdManagerImpl_Factory(repoProvider, analyticsManagerProvider);
  }

  public static AppOpenAdManagerImpl newInstance(SettingsRepository repo,
      AnalyticsManager analyticsManager) {
    return new AppOpenAdManagerImpl(repo, analyticsManager);
  }
}
