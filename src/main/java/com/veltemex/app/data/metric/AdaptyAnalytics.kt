package com.veltemex.app.data.metric

import android.content.Context
import android.util.Log

import com.adapty.Adapty

import javax.inject.Inject

/**
 * Sends events to Adapty, each as a shown onboarding screen named by the event, in the order of
 * its id
 */
class AdaptyAnalytics @Inject constructor() : ServiceAnalytics {

    override fun init(context: Context) {
        Adapty.activate(context.applicationContext, ADAPTY_KEY)
    }

    override fun log(context: Context, value: String, id: Int) {
        Adapty.logShowOnboarding(value, value, id) { error ->
            error?.let { Log.e(TAG, it.message.toString()) }
        }
    }

    private companion object {
        const val TAG = "AdaptyAnalytics"

        /**
         * Placeholder public SDK key
         */
        const val ADAPTY_KEY = "adapty_public_key"
    }
}
