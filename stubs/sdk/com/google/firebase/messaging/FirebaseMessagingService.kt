// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a plain bound-less Service
// that nothing calls by itself; a test hands messages and tokens to it directly.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
