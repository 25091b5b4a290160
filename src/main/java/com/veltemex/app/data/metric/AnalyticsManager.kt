package com.veltemex.app.data.metric

import android.content.Context

/**
 * Analytics entry point: starts the analytics services and sends them events
 */
interface AnalyticsManager {

    /**
     * Start every analytics service
     */
    fun init(context: Context)

    /**
     * Send one event, by its [value] (name) and [id], to every analytics service
     */
    fun log(context: Context, value: String, id: Int)
}
