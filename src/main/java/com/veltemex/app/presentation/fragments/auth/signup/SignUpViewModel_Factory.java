/*
 * Creates a SignUpViewModel from a settings repository and a locator repository, fetched from two
 * providers kept in final fields. get resolves both providers and forwards their values to
 * newInstance, which calls the SignUpViewModel constructor. create is a static shorthand for
 * building the factory from the same two providers.
 */
package com.veltemex.app.presentation.fragments.auth.signup;

import com.veltemex.app.data.repository.LocatorRepository;
import com.veltemex.app.data.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<LocatorRepository> locatorRepositoryProvider;

  public SignUpViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<LocatorRepository> locatorRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.locatorRepositoryProvider = locatorRepositoryProvider;
  }

  @Override
  public SignUpViewModel get() {
    // Settings is resolved before locator, matching the constructor's parameter order, and both
    // are resolved again on every call.
    return newInstance(settingsRepositoryProvider.get(), locatorRepositoryProvider.get());
  }

  public static SignUpViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<LocatorRepository> locatorRepositoryProvider) {
    return new SignUpViewModel_Factory(settingsRepositoryProvider, locatorRepositoryProvider);
  }

  public static SignUpViewModel newInstance(SettingsRepository settingsRepository,
      LocatorRepository locatorRepository) {
    return new SignUpViewModel(settingsRepository, locatorRepository);
  }
}
