package com.veltemex.app.data.ads

import android.app.Activity
import android.content.Context

/**
 * Interstitial ad helper
 */
interface InterstitialAdManager {

    /**
     * Load an ad unless one is loaded or loading
     */
    fun load(context: Context)

    /**
     * Show the loaded ad, or start loading one when none is loaded
     */
    fun showIfAvailable(activity: Activity)
}
