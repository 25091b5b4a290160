/*
 * Fills the viewModel field of a CodeAddingFragment from a Provider. injectMembers asks the
 * provider for a value on each call and passes it to the static injectViewModel, which can also be
 * called alone.
 */
package com.veltemex.app.presentation.fragments.code.adding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CodeAddingFragment_MembersInjector implements MembersInjector<CodeAddingFragment> {
  private final Provider<CodeAddingViewModel> viewModelProvider;

  public CodeAddingFragment_MembersInjector(Provider<CodeAddingViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CodeAddingFragment> create(
      Provider<CodeAddingViewModel> viewModelProvider) {
    return new CodeAddingFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(CodeAddingFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(CodeAddingFragment instance, CodeAddingViewModel viewModel) {
    // Writes the field directly, so viewModel in CodeAddingFragment must be visible from this
    // package, not private.
    instance.viewModel = viewModel;
  }
}
