/*
 * Builds AuthInterceptor with the settings repository wrapped in a dagger Lazy, so the interceptor
 * can be created without resolving the repository first.
 */
package com.veltemex.app.data.network;

import com.veltemex.app.data.repository.SettingsRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<SettingsRepository> settingsRepositoryLazyProvider;

  public AuthInterceptor_Factory(Provider<SettingsRepository> settingsRepositoryLazyProvider) {
    this.settingsRepositoryLazyProvider = settingsRepositoryLazyProvider;
  }

  @Override
  public AuthInterceptor get() {
    // DoubleCheck.lazy calls the provider at most once, on the first Lazy.get(), and returns that
    // same object afterwards; each interceptor gets its own Lazy.
    return newInstance(DoubleCheck.lazy(settingsRepositoryLazyProvider));
  }

  public static AuthInterceptor_Factory create(
      Provider<SettingsRepository> settingsRepositoryLazyProvider) {
    return new AuthInterceptor_Factory(settingsRepositoryLazyProvider);
  }

  public static AuthInterceptor newInstance(Lazy<SettingsRepository> settingsRepositoryLazy) {
    return new AuthInterceptor(settingsRepositoryLazy);
  }
}
