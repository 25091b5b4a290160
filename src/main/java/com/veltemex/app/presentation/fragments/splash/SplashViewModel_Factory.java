/*
 * Builds SplashViewModel objects from a SettingsRepository: get() fetches one repository from the
 * stored provider per call and passes it to newInstance, which also works without any provider.
 */
package com.veltemex.app.presentation.fragments.splash;

import com.veltemex.app.data.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<SettingsRepository> settingsRepoProvider;

  public SplashViewModel_Factory(Provider<SettingsRepository> settingsRepoProvider) {
    this.settingsRepoProvider = settingsRepoProvider;
  }

  @Override
  public SplashViewModel get() {
    // A new SplashViewModel is constructed on every get(); nothing here caches it.
    return newInstance(settingsRepoProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<SettingsRepository> settingsRepoProvider) {
    return new SplashViewModel_Factory(settingsRepoProvider);
  }

  public static SplashViewModel newInstance(SettingsRepository settingsRepo) {
    return new SplashViewModel(settingsRepo);
  }
}
