/*
 * Forwards app events to the AppsFlyer SDK singleton with the event's id under the key "id", and
 * records a purchase as AppsFlyer's standard subscribe event with no values.
 */
package com.veltemex.app.data.metric

import android.content.Context

import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib

import javax.inject.Inject

/**
 * Sends events to AppsFlyer
 */
class AppsFlyerAnalytics @Inject constructor() : IAppsFlyerAnalytics {

    /**
     * Nothing to start: the application already initialises and starts AppsFlyer.
     */
    override fun init(context: Context) {
    }

    override fun log(context: Context, value: String, id: Int) {
        // For CLOSE_PREMIUM this sends "close_premium" with {"id": 7}.
        AppsFlyerLib.getInstance().logEvent(context, value, mapOf(EVENT_ID to id))
    }

    override fun logPurchase(context: Context) {
        AppsFlyerLib.getInstance().logEvent(context, AFInAppEventType.SUBSCRIBE, null)
    }

    private companion object {
        const val EVENT_ID = "id"
    }
}
