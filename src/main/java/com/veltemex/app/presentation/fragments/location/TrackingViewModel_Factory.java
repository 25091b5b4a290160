/*
 * Builds TrackingViewModel instances from four dependencies: a LocatorRepository, a
 * SettingsRepository, an InterstitialAdManager and a RewardedAdManager. The constructor stores one
 * Provider for each of them. get asks every provider for a value and forwards the values to
 * newInstance, which calls the TrackingViewModel constructor. create is a static shorthand for the
 * constructor.
 */
package com.veltemex.app.presentation.fragments.location;

import com.veltemex.app.data.ads.InterstitialAdManager;
import com.veltemex.app.data.ads.RewardedAdManager;
import com.veltemex.app.data.repository.LocatorRepository;
import com.veltemex.app.data.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingViewModel_Factory implements Factory<TrackingViewModel> {
  /**
   * Providers are kept instead of values so that each get call obtains its dependencies at that
   * moment.
   */
  private final Provider<LocatorRepository> locatorRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<InterstitialAdManager> interstitialAdManagerProvider;

  private final Provider<RewardedAdManager> rewardedAdManagerProvider;

  public TrackingViewModel_Factory(Provider<LocatorRepository> locatorRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<InterstitialAdManager> interstitialAdManagerProvider,
      Provider<RewardedAdManager> rewardedAdManagerProvider) {
    this.locatorRepositoryProvider = locatorRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.interstitialAdManagerProvider = interstitialAdManagerProvider;
    this.rewardedAdManagerProvider = rewardedAdManagerProvider;
  }

  @Override
  public TrackingViewModel get() {
    // Every call fetches all four dependencies from their providers before it builds a new view
    // model.
    return newInstance(locatorRepositoryProvider.get(), settingsRepositoryProvider.get(), interstitialAdManagerProvider.get(), rewardedAdManagerProvider.get());
  }

  public static TrackingViewModel_Factory create(
      Provider<LocatorRepository> locatorRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<InterstitialAdManager> interstitialAdManagerProvider,
      Provider<RewardedAdManager> rewardedAdManagerProvider) {
    return new TrackingViewModel_Factory(locatorRepositoryProvider, settingsRepositoryProvider, interstitialAdManagerProvider, rewardedAdManagerProvider);
  }

  public static TrackingViewModel newInstance(LocatorRepository locatorRepository,
      SettingsRepository settingsRepository, InterstitialAdManager interstitialAdManager,
      RewardedAdManager rewardedAdManager) {
    // Argument order must match the TrackingViewModel constructor. All four types differ, so a
    // mismatch fails to compile instead of wiring the wrong objects.
    return new TrackingViewModel(locatorRepository, settingsRepository, interstitialAdManager, rewardedAdManager);
  }
}
