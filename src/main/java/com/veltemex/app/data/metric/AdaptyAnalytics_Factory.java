/*
 * Supplies AdaptyAnalytics objects, which need no dependencies. create() hands out one shared
 * factory, yet get() builds a new object on each call.
 */
package com.veltemex.app.data.metric;

import dagger.internal.Factory;

public final class AdaptyAnalytics_Factory implements Factory<AdaptyAnalytics> {
  @Override
  public AdaptyAnalytics get() {
    return newInstance();
  }

  public static AdaptyAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdaptyAnalytics newInstance() {
    return new AdaptyAnalytics();
  }

  private static final class InstanceHolder {
    private static final AdaptyAnalytics_Factory INSTANCE = new AdaptyAnalytics_Factory();
  }
}
