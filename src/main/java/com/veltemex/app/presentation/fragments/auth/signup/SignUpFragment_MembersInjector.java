/*
 * Sets the viewModel field of a SignUpFragment to a SignUpViewModel obtained from the stored
 * provider on each injectMembers call.
 */
package com.veltemex.app.presentation.fragments.auth.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<SignUpViewModel> viewModelProvider;

  public SignUpFragment_MembersInjector(Provider<SignUpViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<SignUpFragment> create(
      Provider<SignUpViewModel> viewModelProvider) {
    return new SignUpFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Assigns the field directly, so it must not become private. Tests or other code can also pass
   * in a SignUpViewModel of their choosing.
   */
  public static void injectViewModel(SignUpFragment instance, SignUpViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
