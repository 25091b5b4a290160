/*
 * Fills the viewModel field of a SignInFragment with a LoginViewModel drawn from the stored
 * provider each time injectMembers runs.
 */
package com.veltemex.app.presentation.fragments.auth.signin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInFragment_MembersInjector implements MembersInjector<SignInFragment> {
  private final Provider<LoginViewModel> viewModelProvider;

  public SignInFragment_MembersInjector(Provider<LoginViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<SignInFragment> create(
      Provider<LoginViewModel> viewModelProvider) {
    return new SignInFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(SignInFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Writes the field directly, so viewModel must stay visible within this package. The method can
   * also be called to set a chosen LoginViewModel.
   */
  public static void injectViewModel(SignInFragment instance, LoginViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
