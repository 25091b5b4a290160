// Stand-in for Google Mobile Ads' AppOpenAd: a load always gives an empty ad (onAdLoaded posted on
// the main looper); show() posts: shown, then dismissed.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenAd private constructor(val adUnitId: String) {

    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) {
        Handler(Looper.getMainLooper()).post {
            fullScreenContentCallback?.onAdShowedFullScreenContent()
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        }
    }

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: AppOpenAdLoadCallback) {
            val ad = AppOpenAd(adUnitId)
            Handler(Looper.getMainLooper()).post { loadCallback.onAdLoaded(ad) }
        }
    }
}
