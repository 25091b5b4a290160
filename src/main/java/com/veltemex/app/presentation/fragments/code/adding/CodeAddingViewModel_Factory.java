/*
 * Builds CodeAddingViewModel instances for Dagger. get pulls a LocatorRepository and an
 * InterstitialAdManager from the stored providers and passes them in that order to newInstance,
 * which calls the constructor. create is a static shorthand that wraps a pair of providers in a
 * new factory.
 */
package com.veltemex.app.presentation.fragments.code.adding;

import com.veltemex.app.data.ads.InterstitialAdManager;
import com.veltemex.app.data.repository.LocatorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CodeAddingViewModel_Factory implements Factory<CodeAddingViewModel> {
  private final Provider<LocatorRepository> repoProvider;

  private final Provider<InterstitialAdManager> interstitialAdManagerProvider;

  public CodeAddingViewModel_Factory(Provider<LocatorRepository> repoProvider,
      Provider<InterstitialAdManager> interstitialAdManagerProvider) {
    this.repoProvider = repoProvider;
    this.interstitialAdManagerProvider = interstitialAdManagerProvider;
  }

  @Override
  public CodeAddingViewModel get() {
    // Each get queries both providers again and constructs a new view model, so whether the
    // repository or ad manager is shared depends on those providers, not on this factory.
    return newInstance(repoProvider.get(), interstitialAdManagerProvider.get());
  }

  public static CodeAddingViewModel_Factory create(Provider<LocatorRepository> repoProvider,
      Provider<InterstitialAdManager> interstitialAdManagerProvider) {
    return new CodeAddingViewModel_Factory(repoProvider, interstitialAdManagerProvider);
  }

  public static CodeAddingViewModel newInstance(LocatorRepository repo,
      InterstitialAdManager interstitialAdManager) {
    return new CodeAddingViewModel(repo, interstitialAdManager);
  }
}
