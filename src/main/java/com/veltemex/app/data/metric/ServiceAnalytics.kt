package com.veltemex.app.data.metric

import android.content.Context

/**
 * One analytics service (SDK) that AnalyticsManager sends events to
 */
interface ServiceAnalytics {

    fun init(context: Context)

    fun log(context: Context, value: String, id: Int)
}
