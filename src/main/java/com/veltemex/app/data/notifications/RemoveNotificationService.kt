package com.veltemex.app.data.notifications

import android.app.Service
import android.content.Intent
import android.os.IBinder

import androidx.core.app.NotificationManagerCompat

/**
 * Service that listens for the app task being removed
 * and cancels the location notification
 */
class RemoveNotificationService : Service() {

    /**
     * The service is only started, never bound; null refuses any binding.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Cancels by the shared ID when the task is swiped away. The impl's isShowing flag is not
     * reset here.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        NotificationManagerCompat.from(applicationContext).cancel(LocationNotificationManager.ID)
    }
}
