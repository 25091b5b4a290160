// Stand-in for Firebase Analytics: nothing leaves the device; each logged event is kept in the
// static [logged] list (name and params) for a test to read.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        logged.add(name to params)
    }

    companion object {
        /** Every event logged so far, oldest first. */
        @JvmField
        val logged: MutableList<Pair<String, Bundle?>> = CopyOnWriteArrayList()

        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
