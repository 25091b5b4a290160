/*
 * Builds CodeSharingViewModel instances. get takes a LocatorRepository from the stored provider
 * and passes it to newInstance, which calls the constructor, and create wraps a provider in a new
 * factory.
 */
package com.veltemex.app.presentation.fragments.code.sharing;

import com.veltemex.app.data.repository.LocatorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CodeSharingViewModel_Factory implements Factory<CodeSharingViewModel> {
  private final Provider<LocatorRepository> repoProvider;

  public CodeSharingViewModel_Factory(Provider<LocatorRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public CodeSharingViewModel get() {
    // The provider is asked again on every get, and each call builds a new view model.
    return newInstance(repoProvider.get());
  }

  public static CodeSharingViewModel_Factory create(Provider<LocatorRepository> repoProvider) {
    return new CodeSharingViewModel_Factory(repoProvider);
  }

  public static CodeSharingViewModel newInstance(LocatorRepository repo) {
    return new CodeSharingViewModel(repo);
  }
}
