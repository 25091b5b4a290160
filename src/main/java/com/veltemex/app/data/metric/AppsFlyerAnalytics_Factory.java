/*
 * Supplies AppsFlyerAnalytics objects, which take no dependencies. create() returns a single
 * factory held in InstanceHolder and built on first use, while get() constructs a new object on
 * each call.
 */
package com.veltemex.app.data.metric;

import dagger.internal.Factory;

public final class AppsFlyerAnalytics_Factory implements Factory<AppsFlyerAnalytics> {
  @Override
  public AppsFlyerAnalytics get() {
    return newInstance();
  }

  public static AppsFlyerAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppsFlyerAnalytics newInstance() {
    return new AppsFlyerAnalytics();
  }

  private static final class InstanceHolder {
    private static final AppsFlyerAnalytics_Factory INSTANCE = new AppsFlyerAnalytics_Factory();
  }
}
