package com.veltemex.app.data.ads

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.veltemex.app.data.metric.AnalyticsManager
import com.veltemex.app.data.repository.SettingsRepository

import javax.inject.Inject

/**
 * Interstitial ad helper impl: nothing is loaded or shown for subscribers; each shown ad is logged
 * and the next one loaded once it closes
 */
class InterstitialAdManagerImpl @Inject constructor(
    private val repo: SettingsRepository,
    private val analyticsManager: AnalyticsManager,
) : InterstitialAdManager {

    private var interstitialAd: InterstitialAd? = null
    private var isLoading = false

    override fun load(context: Context) {
        if (repo.settings().userHasSubscription || isLoading || interstitialAd != null) {
            return
        }

        isLoading = true
        InterstitialAd.load(context, AD_UNIT_ID, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
                isLoading = false
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoading = false
            }
        })
    }

    override fun showIfAvailable(activity: Activity) {
        if (repo.settings().userHasSubscription) {
            return
        }

        val ad = interstitialAd
        if (ad == null) {
            load(activity.applicationContext)
            return
        }

        // Taken off before showing, so the same ad is never shown twice.
        interstitialAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                analyticsManager.log(activity, AD_SHOWN_VALUE, AD_SHOWN_ID)
            }

            override fun onAdDismissedFullScreenContent() {
                load(activity.applicationContext)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                load(activity.applicationContext)
            }
        }
        ad.show(activity)
    }

    private companion object {
        /**
         * Placeholder ad unit id
         */
        const val AD_UNIT_ID = "interstitial-ad-unit"

        /**
         * Logged event for a shown ad; the id follows those of Events
         */
        const val AD_SHOWN_VALUE = "interstitial_ad_shown"
        const val AD_SHOWN_ID = 9
    }
}
