/*
 * Provides FirebaseAnalytic objects with no dependencies. The shared factory in InstanceHolder is
 * created the first time create() is used, and each get() returns a separate new object.
 */
package com.veltemex.app.data.metric;

import dagger.internal.Factory;

public final class FirebaseAnalytic_Factory implements Factory<FirebaseAnalytic> {
  @Override
  public FirebaseAnalytic get() {
    return newInstance();
  }

  public static FirebaseAnalytic_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseAnalytic newInstance() {
    return new FirebaseAnalytic();
  }

  private static final class InstanceHolder {
    private static final FirebaseAnalytic_Factory INSTANCE = new FirebaseAnalytic_Factory();
  }
}
