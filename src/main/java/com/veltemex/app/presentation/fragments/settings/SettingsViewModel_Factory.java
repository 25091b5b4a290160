/*
 * Builds SettingsViewModel objects from a SettingsRepository and a LocatorRepository. create()
 * only stores the two providers; get() draws one value from each and passes both to newInstance,
 * which calls the constructor in that same argument order.
 */
package com.veltemex.app.presentation.fragments.settings;

import com.veltemex.app.data.repository.LocatorRepository;
import com.veltemex.app.data.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<SettingsRepository> settingsRepoProvider;

  private final Provider<LocatorRepository> locatorRepoProvider;

  public SettingsViewModel_Factory(Provider<SettingsRepository> settingsRepoProvider,
      Provider<LocatorRepository> locatorRepoProvider) {
    this.settingsRepoProvider = settingsRepoProvider;
    this.locatorRepoProvider = locatorRepoProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Java evaluates arguments left to right, so settingsRepoProvider is queried before
    // locatorRepoProvider; an exception from the first means the second is never asked.
    return newInstance(settingsRepoProvider.get(), locatorRepoProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<SettingsRepository> settingsRepoProvider,
      Provider<LocatorRepository> locatorRepoProvider) {
    return new SettingsViewModel_Factory(settingsRepoProvider, locatorRepoProvider);
  }

  public static SettingsViewModel newInstance(SettingsRepository settingsRepo,
      LocatorRepository locatorRepo) {
    return new SettingsViewModel(settingsRepo, locatorRepo);
  }
}
