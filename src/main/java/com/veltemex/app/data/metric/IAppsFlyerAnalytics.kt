package com.veltemex.app.data.metric

import android.content.Context

/**
 * AppsFlyer analytics, which also records purchases
 */
interface IAppsFlyerAnalytics : ServiceAnalytics {

    fun logPurchase(context: Context)
}
