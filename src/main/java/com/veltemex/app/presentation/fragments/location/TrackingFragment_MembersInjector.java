/*
 * Fills two fields of a TrackingFragment, locationNotificationManager and viewModel, from two
 * Providers. injectMembers fetches one value from each provider and writes it through the matching
 * static helper. Each helper can also be called alone to set just its own field.
 */
package com.veltemex.app.presentation.fragments.location;

import com.veltemex.app.data.notifications.LocationNotificationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackingFragment_MembersInjector implements MembersInjector<TrackingFragment> {
  private final Provider<LocationNotificationManager> locationNotificationManagerProvider;

  private final Provider<TrackingViewModel> viewModelProvider;

  public TrackingFragment_MembersInjector(
      Provider<LocationNotificationManager> locationNotificationManagerProvider,
      Provider<TrackingViewModel> viewModelProvider) {
    this.locationNotificationManagerProvider = locationNotificationManagerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<TrackingFragment> create(
      Provider<LocationNotificationManager> locationNotificationManagerProvider,
      Provider<TrackingViewModel> viewModelProvider) {
    return new TrackingFragment_MembersInjector(locationNotificationManagerProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(TrackingFragment instance) {
    // The notification manager is fetched and assigned before the view model, and both providers
    // are asked again on every injectMembers call.
    injectLocationNotificationManager(instance, locationNotificationManagerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectLocationNotificationManager(TrackingFragment instance,
      LocationNotificationManager locationNotificationManager) {
    // Assigns the field directly, so it must not be private in TrackingFragment.
    instance.locationNotificationManager = locationNotificationManager;
  }

  public static void injectViewModel(TrackingFragment instance, TrackingViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
