/*
 * Builds a LoginViewModel from a settings repository and a locator repository, each taken from a
 * stored provider whenever get is called. create wraps the two providers in a new factory.
 * newInstance calls the LoginViewModel constructor directly, so callers that hold both objects can
 * skip the providers.
 */
package com.veltemex.app.presentation.fragments.auth.signin;

import com.veltemex.app.data.repository.LocatorRepository;
import com.veltemex.app.data.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<LocatorRepository> locatorRepositoryProvider;

  public LoginViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<LocatorRepository> locatorRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.locatorRepositoryProvider = locatorRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // Both providers are asked afresh on each call, settings first and then locator.
    return newInstance(settingsRepositoryProvider.get(), locatorRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<LocatorRepository> locatorRepositoryProvider) {
    return new LoginViewModel_Factory(settingsRepositoryProvider, locatorRepositoryProvider);
  }

  public static LoginViewModel newInstance(SettingsRepository settingsRepository,
      LocatorRepository locatorRepository) {
    return new LoginViewModel(settingsRepository, locatorRepository);
  }
}
