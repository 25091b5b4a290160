/*
 * Fills the viewModel field of a CodeSharingFragment from a Provider. injectMembers asks the
 * provider for a value on each call and passes it to the static injectViewModel, which can also be
 * called alone.
 */
package com.veltemex.app.presentation.fragments.code.sharing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CodeSharingFragment_MembersInjector implements MembersInjector<CodeSharingFragment> {
  private final Provider<CodeSharingViewModel> viewModelProvider;

  public CodeSharingFragment_MembersInjector(Provider<CodeSharingViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CodeSharingFragment> create(
      Provider<CodeSharingViewModel> viewModelProvider) {
    return new CodeSharingFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(CodeSharingFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(CodeSharingFragment instance, CodeSharingViewModel viewModel) {
    // Writes the field directly, so viewModel in CodeSharingFragment must be visible from this
    // package, not private.
    instance.viewModel = viewModel;
  }
}
