// Stand-in for Facebook's AppLinkData: no install referrer; fetchDeferredAppLinkData posts the
// static [deferred] link (null unless a run or a test set one) to the handler on the main looper.
package com.facebook.applinks

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

class AppLinkData(val targetUri: Uri?) {

    fun interface CompletionHandler {
        fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?)
    }

    companion object {
        /** The deferred link fetchDeferredAppLinkData reports. */
        @JvmField
        @Volatile
        var deferred: AppLinkData? = null

        @JvmStatic
        fun fetchDeferredAppLinkData(context: Context, completionHandler: CompletionHandler) {
            val data = deferred
            Handler(Looper.getMainLooper()).post { completionHandler.onDeferredAppLinkDataFetched(data) }
        }
    }
}
