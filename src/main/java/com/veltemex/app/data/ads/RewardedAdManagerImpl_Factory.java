/*
 * Creates RewardedAdManagerImpl objects that need only the settings repository. get() resolves the
 * single stored provider and forwards its value to newInstance, which invokes the constructor.
 */
package com.veltemex.app.data.ads;

import com.veltemex.app.data.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardedAdManagerImpl_Factory implements Factory<RewardedAdManagerImpl> {
  private final Provider<SettingsRepository> repoProvider;

  public RewardedAdManagerImpl_Factory(Provider<SettingsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public RewardedAdManagerImpl get() {
    // A new manager is built on every call; the factory itself keeps no instance.
    return newInstance(repoProvider.get());
  }

  public static RewardedAdManagerImpl_Factory create(Provider<SettingsRepository> repoProvider) {
    return new RewardedAdManagerImpl_Factory(repoProvider);
  }

  public static RewardedAdManagerImpl newInstance(SettingsRepository repo) {
    return new RewardedAdManagerImpl(repo);
  }
}
