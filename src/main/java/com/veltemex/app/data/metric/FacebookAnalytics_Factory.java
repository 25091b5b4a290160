/*
 * Hands out FacebookAnalytics objects, which need no inputs. Because the factory is stateless,
 * create() shares one copy from InstanceHolder, and get() still makes a new object every time.
 */
package com.veltemex.app.data.metric;

import dagger.internal.Factory;

public final class FacebookAnalytics_Factory implements Factory<FacebookAnalytics> {
  @Override
  public FacebookAnalytics get() {
    return newInstance();
  }

  public static FacebookAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FacebookAnalytics newInstance() {
    return new FacebookAnalytics();
  }

  private static final class InstanceHolder {
    private static final FacebookAnalytics_Factory INSTANCE = new FacebookAnalytics_Factory();
  }
}
