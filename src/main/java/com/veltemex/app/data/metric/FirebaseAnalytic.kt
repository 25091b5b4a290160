package com.veltemex.app.data.metric

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

/**
 * Sends events to Firebase Analytics
 */
class FirebaseAnalytic @Inject constructor() : ServiceAnalytics {

    /**
     * Nothing to start: the application already initialises Firebase.
     */
    override fun init(context: Context) {
    }

    override fun log(context: Context, value: String, id: Int) {
        FirebaseAnalytics.getInstance(context).logEvent(value, Bundle().apply { putInt(EVENT_ID, id) })
    }

    private companion object {
        const val EVENT_ID = "id"
    }
}
