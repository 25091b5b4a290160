/*
 * Builds an AppViewModel from a settings repository and three ad managers, each taken from a
 * provider. The providers are stored once, either by the constructor or through create. Each get
 * call asks every provider for a value and passes the four results, in constructor order, to
 * newInstance, which calls the AppViewModel constructor directly. Callers that already hold the
 * four objects can call newInstance themselves and skip the providers.
 */
package com.veltemex.app.presentation.activity;

import com.veltemex.app.data.ads.AppOpenAdManager;
import com.veltemex.app.data.ads.InterstitialAdManager;
import com.veltemex.app.data.ads.RewardedAdManager;
import com.veltemex.app.data.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppViewModel_Factory implements Factory<AppViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<InterstitialAdManager> interstitialAdManagerProvider;

  private final Provider<AppOpenAdManager> appOpenAdManagerProvider;

  private final Provider<RewardedAdManager> rewardedAdManagerProvider;

  public AppViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<InterstitialAdManager> interstitialAdManagerProvider,
      Provider<AppOpenAdManager> appOpenAdManagerProvider,
      Provider<RewardedAdManager> rewardedAdManagerProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.interstitialAdManagerProvider = interstitialAdManagerProvider;
    this.appOpenAdManagerProvider = appOpenAdManagerProvider;
    this.rewardedAdManagerProvider = rewardedAdManagerProvider;
  }

  @Override
  public AppViewModel get() {
    // Providers are read left to right on every call. Whether two AppViewModels share a dependency
    // therefore depends on each provider's own binding, not on this factory.
    return newInstance(settingsRepositoryProvider.get(), interstitialAdManagerProvider.get(), appOpenAdManagerProvider.get(), rewardedAdManagerProvider.get());
  }

  public static AppViewModel_Factory create(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<InterstitialAdManager> interstitialAdManagerProvider,
      Provider<AppOpenAdManager> appOpenAdManagerProvider,
      Provider<RewardedAdManager> rewardedAdManagerProvider) {
    return new AppViewModel_Factory(settingsRepositoryProvider, interstitialAdManagerProvider, appOpenAdManagerProvider, rewardedAdManagerProvider);
  }

  /**
   * Argument order must match the AppViewModel constructor exactly, because get relies on it.
   */
  public static AppViewModel newInstance(SettingsRepository settingsRepository,
      InterstitialAdManager interstitialAdManager, AppOpenAdManager appOpenAdManager,
      RewardedAdManager rewardedAdManager) {
    return new AppViewModel(settingsRepository, interstitialAdManager, appOpenAdManager, rewardedAdManager);
  }
}
