/*
 * Assigns a SettingsViewModel to a SettingsFragment's viewModel field: injectMembers pulls one
 * from the stored Provider and hands it to the static injectViewModel, which only writes the
 * field.
 */
package com.veltemex.app.presentation.fragments.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsViewModel> viewModelProvider;

  public SettingsFragment_MembersInjector(Provider<SettingsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsViewModel> viewModelProvider) {
    return new SettingsFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The provider is asked afresh on each call, so whether fragments share a view model depends
    // on the provider given.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(SettingsFragment instance, SettingsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
