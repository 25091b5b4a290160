package com.veltemex.app.data.notifications

import android.app.Activity
import android.content.Context

/**
 * Notifications helper
 */
interface LocationNotificationManager {

    /**
     * Create and show notification
     */
    fun show(activity: Activity)

    /**
     * Remove notification
     */
    fun cancel(context: Context)

    /**
     * Shared by the impl and RemoveNotificationService, so both post and cancel the same
     * notification.
     */
    companion object {

        /**
         * Notification id
         */
        const val ID = 0

    }

}
