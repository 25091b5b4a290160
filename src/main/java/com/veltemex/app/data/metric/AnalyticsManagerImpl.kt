package com.veltemex.app.data.metric

import android.content.Context

import javax.inject.Inject

/**
 * Analytics manager impl: every call goes to all four services, AppsFlyer, Adapty, Facebook and
 * Firebase, in that order
 */
class AnalyticsManagerImpl @Inject constructor(
    appsFlyerAnalytics: AppsFlyerAnalytics,
    adaptyAnalytics: AdaptyAnalytics,
    facebookAnalytics: FacebookAnalytics,
    firebaseAnalytic: FirebaseAnalytic,
) : AnalyticsManager {

    private val services: List<ServiceAnalytics> =
        listOf(appsFlyerAnalytics, adaptyAnalytics, facebookAnalytics, firebaseAnalytic)

    override fun init(context: Context) {
        services.forEach { it.init(context) }
    }

    override fun log(context: Context, value: String, id: Int) {
        services.forEach { it.log(context, value, id) }
    }
}
