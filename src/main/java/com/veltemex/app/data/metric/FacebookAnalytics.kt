/*
 * Sends events to Facebook app events: init turns on app-event logging for the application, and
 * log and logPurchase each make a new AppEventsLogger for the given context.
 */
package com.veltemex.app.data.metric

import android.app.Application
import android.content.Context
import android.os.Bundle

import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger

import javax.inject.Inject

/**
 * Sends events to Facebook app events
 */
class FacebookAnalytics @Inject constructor() : IFacebookAnalytics {

    override fun init(context: Context) {
        AppEventsLogger.activateApp(context.applicationContext as Application)
    }

    override fun log(context: Context, value: String, id: Int) {
        // PURCHASE_FAILED, for example, goes out as "purchase_failed" with a Bundle holding id 2.
        AppEventsLogger.newLogger(context).logEvent(value, Bundle().apply { putInt(EVENT_ID, id) })
    }

    override fun logPurchase(context: Context) {
        AppEventsLogger.newLogger(context).logEvent(AppEventsConstants.EVENT_NAME_SUBSCRIBE)
    }

    private companion object {
        const val EVENT_ID = "id"
    }
}
