package com.veltemex.app.data.ads

import android.app.Activity
import android.content.Context

/**
 * App open ad helper
 */
interface AppOpenAdManager {

    /**
     * Load an ad unless one is loaded or loading
     */
    fun loadAd(context: Context)

    /**
     * Show the loaded ad, or start loading one when none is loaded
     */
    fun showAdIfAvailable(activity: Activity)
}
