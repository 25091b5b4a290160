package com.veltemex.app.data.ads

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Rewarded ad helper
 */
interface RewardedAdManager {

    /**
     * Load an ad unless one is loaded or loading
     */
    fun load(context: Context)

    /**
     * Show the loaded ad and hand its reward to [onShown], or start loading one when none is loaded
     */
    fun showIfAvailable(activity: Activity, onShown: (RewardItem) -> Unit)
}
