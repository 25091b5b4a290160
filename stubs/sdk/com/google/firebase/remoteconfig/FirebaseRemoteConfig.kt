// Stand-in for Firebase Remote Config: no server; values come from the static [values] map (set by
// a test), else from the JVM property "remoteconfig.<key>" (set by a run), else "".
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import java.util.concurrent.ConcurrentHashMap

class FirebaseRemoteConfig private constructor() {

    /** Succeeds at once with true: the local values are always the active ones. */
    fun fetchAndActivate(): Task<Boolean> = Task(true)

    fun getString(key: String): String =
        values[key] ?: System.getProperty("remoteconfig.$key") ?: ""

    companion object {
        /** Remote config values by key; a test sets them before the app reads them. */
        @JvmField
        val values: MutableMap<String, String> = ConcurrentHashMap()

        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
