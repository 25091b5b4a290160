// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: no registration server; the token is
// the static [deviceToken], which a test may set.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task

class FirebaseMessaging private constructor() {

    /** Succeeds with [deviceToken] as it is when asked. */
    val token: Task<String>
        get() = Task(deviceToken)

    companion object {
        @JvmField
        @Volatile
        var deviceToken: String = "local-fcm-token"

        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
