/*
 * Builds a MainViewModel from six dependencies: a settings repository, interstitial and app-open
 * ad managers, and three analytics objects. Each dependency comes from its own provider, held in a
 * final field set by the constructor or by create. On every call, get asks all six providers for a
 * value and hands the values to newInstance, which calls the MainViewModel constructor.
 * newInstance can also be called directly with objects already in hand.
 */
package com.veltemex.app.presentation.activity;

import com.veltemex.app.data.ads.AppOpenAdManager;
import com.veltemex.app.data.ads.InterstitialAdManager;
import com.veltemex.app.data.metric.AnalyticsManager;
import com.veltemex.app.data.metric.AppsFlyerAnalytics;
import com.veltemex.app.data.metric.FacebookAnalytics;
import com.veltemex.app.data.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<InterstitialAdManager> interstitialAdManagerProvider;

  private final Provider<AppOpenAdManager> appOpenAdManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<FacebookAnalytics> facebookAnalyticsProvider;

  private final Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider;

  public MainViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<InterstitialAdManager> interstitialAdManagerProvider,
      Provider<AppOpenAdManager> appOpenAdManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FacebookAnalytics> facebookAnalyticsProvider,
      Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.interstitialAdManagerProvider = interstitialAdManagerProvider;
    this.appOpenAdManagerProvider = appOpenAdManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.facebookAnalyticsProvider = facebookAnalyticsProvider;
    this.appsFlyerAnalyticsProvider = appsFlyerAnalyticsProvider;
  }

  @Override
  public MainViewModel get() {
    // The six providers are read in constructor-parameter order. If one throws, construction stops
    // before any MainViewModel exists, and the providers after it are never called.
    return newInstance(settingsRepositoryProvider.get(), interstitialAdManagerProvider.get(), appOpenAdManagerProvider.get(), analyticsManagerProvider.get(), facebookAnalyticsProvider.get(), appsFlyerAnalyticsProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order as the fields.
   */
  public static MainViewModel_Factory create(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<InterstitialAdManager> interstitialAdManagerProvider,
      Provider<AppOpenAdManager> appOpenAdManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FacebookAnalytics> facebookAnalyticsProvider,
      Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider) {
    return new MainViewModel_Factory(settingsRepositoryProvider, interstitialAdManagerProvider, appOpenAdManagerProvider, analyticsManagerProvider, facebookAnalyticsProvider, appsFlyerAnalyticsProvider);
  }

  /**
   * The order here is fixed by the MainViewModel constructor: the repository, then the two ad
   * managers, then the analytics manager and the two analytics objects.
   */
  public static MainViewModel newInstance(SettingsRepository settingsRepository,
      InterstitialAdManager interstitialAdManager, AppOpenAdManager appOpenAdManager,
      AnalyticsManager analyticsManager, FacebookAnalytics facebookAnalytics,
      AppsFlyerAnalytics appsFlyerAnalytics) {
    return new MainViewModel(settingsRepository, interstitialAdManager, appOpenAdManager, analyticsManager, facebookAnalytics, appsFlyerAnalytics);
  }
}
