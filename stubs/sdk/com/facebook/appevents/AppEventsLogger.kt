// Stand-in for Facebook's AppEventsLogger: nothing leaves the device; each logged event is kept in
// the static [logged] list (name and parameters) for a test to read.
package com.facebook.appevents

import android.app.Application
import android.content.Context
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

class AppEventsLogger private constructor() {

    fun logEvent(eventName: String) {
        logEvent(eventName, null)
    }

    fun logEvent(eventName: String, parameters: Bundle?) {
        logged.add(eventName to parameters)
    }

    companion object {
        /** Every event logged so far, oldest first. */
        @JvmField
        val logged: MutableList<Pair<String, Bundle?>> = CopyOnWriteArrayList()

        @JvmStatic
        fun activateApp(application: Application) {}

        @JvmStatic
        fun newLogger(context: Context): AppEventsLogger = AppEventsLogger()
    }
}
