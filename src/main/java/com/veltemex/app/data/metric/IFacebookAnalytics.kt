package com.veltemex.app.data.metric

import android.content.Context

/**
 * Facebook analytics, which also records purchases
 */
interface IFacebookAnalytics : ServiceAnalytics {

    fun logPurchase(context: Context)
}
