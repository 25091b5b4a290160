/*
 * Assembles AnalyticsManagerImpl from four analytics back ends, each supplied through its own
 * Provider. get() resolves them in a fixed order, AppsFlyer, Adapty, Facebook, Firebase, and
 * passes them by position to newInstance, which calls the constructor in that same order. Because
 * the arguments are positional, the order in get(), create and newInstance must stay aligned with
 * the constructor's parameter list.
 */
package com.veltemex.app.data.metric;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsManagerImpl_Factory implements Factory<AnalyticsManagerImpl> {
  private final Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider;

  private final Provider<AdaptyAnalytics> adaptyAnalyticsProvider;

  private final Provider<FacebookAnalytics> facebookAnalyticsProvider;

  private final Provider<FirebaseAnalytic> firebaseAnalyticProvider;

  public AnalyticsManagerImpl_Factory(Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider,
      Provider<AdaptyAnalytics> adaptyAnalyticsProvider,
      Provider<FacebookAnalytics> facebookAnalyticsProvider,
      Provider<FirebaseAnalytic> firebaseAnalyticProvider) {
    this.appsFlyerAnalyticsProvider = appsFlyerAnalyticsProvider;
    this.adaptyAnalyticsProvider = adaptyAnalyticsProvider;
    this.facebookAnalyticsProvider = facebookAnalyticsProvider;
    this.firebaseAnalyticProvider = firebaseAnalyticProvider;
  }

  @Override
  public AnalyticsManagerImpl get() {
    // All four providers are asked on every call, so a new manager reuses the back ends of an
    // earlier one only if the providers return shared objects.
    return newInstance(appsFlyerAnalyticsProvider.get(), adaptyAnalyticsProvider.get(), facebookAnalyticsProvider.get(), firebaseAnalyticProvider.get());
  }

  public static AnalyticsManagerImpl_Factory create(
      Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider,
      Provider<AdaptyAnalytics> adaptyAnalyticsProvider,
      Provider<FacebookAnalytics> facebookAnalyticsProvider,
      Provider<FirebaseAnalytic> firebaseAnalyticProvider) {
    return new AnalyticsManagerImpl_Factory(appsFlyerAnalyticsProvider, adaptyAnalyticsProvider, facebookAnalyticsProvider, firebaseAnalyticProvider);
  }

  public static AnalyticsManagerImpl newInstance(AppsFlyerAnalytics appsFlyerAnalytics,
      AdaptyAnalytics adaptyAnalytics, FacebookAnalytics facebookAnalytics,
      FirebaseAnalytic firebaseAnalytic) {
    return new AnalyticsManagerImpl(appsFlyerAnalytics, adaptyAnalytics, facebookAnalytics, firebaseAnalytic);
  }
}
