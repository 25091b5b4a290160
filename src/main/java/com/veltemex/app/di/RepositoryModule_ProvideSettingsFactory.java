/*
 * Supplies Settings to Dagger by reading a SettingsRepository from its provider and letting
 * RepositoryModule derive the Settings from it on every get.
 */
package com.veltemex.app.di;

import com.veltemex.app.data.model.Settings;
import com.veltemex.app.data.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryModule_ProvideSettingsFactory implements Factory<Settings> {
  // Read once per get, so each Settings is built from whatever repository the provider returns at
  // that moment.
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public RepositoryModule_ProvideSettingsFactory(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public Settings get() {
    return provideSettings(settingsRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideSettingsFactory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new RepositoryModule_ProvideSettingsFactory(settingsRepositoryProvider);
  }

  // Returns the module's value as is, with no checkNotNullFromProvides wrapper around it.
  public static Settings provideSettings(SettingsRepository settingsRepository) {
    return RepositoryModule.INSTANCE.provideSettings(settingsRepository);
  }
}
