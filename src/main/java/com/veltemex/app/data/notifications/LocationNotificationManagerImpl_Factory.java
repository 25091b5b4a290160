/*
 * Produces LocationNotificationManagerImpl objects, which need no constructor arguments. Since the
 * factory holds no state, create() always returns the one instance kept in InstanceHolder, and
 * every get() call constructs a new manager.
 */
package com.veltemex.app.data.notifications;

import dagger.internal.Factory;

public final class LocationNotificationManagerImpl_Factory implements Factory<LocationNotificationManagerImpl> {
  @Override
  public LocationNotificationManagerImpl get() {
    return newInstance();
  }

  public static LocationNotificationManagerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocationNotificationManagerImpl newInstance() {
    return new LocationNotificationManagerImpl();
  }

  private static final class InstanceHolder {
    private static final LocationNotificationManagerImpl_Factory INSTANCE = new LocationNotificationManagerImpl_Factory();
  }
}
