package com.veltemex.app.data.ads

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.veltemex.app.data.metric.AnalyticsManager
import com.veltemex.app.data.repository.SettingsRepository

import javax.inject.Inject

/**
 * App open ad helper impl: nothing is loaded or shown for subscribers; each shown ad is logged and
 * the next one loaded once it closes
 */
class AppOpenAdManagerImpl @Inject constructor(
    private val repo: SettingsRepository,
    private val analyticsManager: AnalyticsManager,
) : AppOpenAdManager {

    private var appOpenAd: AppOpenAd? = null
    private var isLoading = false

    override fun loadAd(context: Context) {
        if (repo.settings().userHasSubscription || isLoading || appOpenAd != null) {
            return
        }

        isLoading = true
        AppOpenAd.load(context, AD_UNIT_ID, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                isLoading = false
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoading = false
            }
        })
    }

    override fun showAdIfAvailable(activity: Activity) {
        if (repo.settings().userHasSubscription) {
            return
        }

        val ad = appOpenAd
        if (ad == null) {
            loadAd(activity.applicationContext)
            return
        }

        // Taken off before showing, so the same ad is never shown twice.
        appOpenAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                analyticsManager.log(activity, AD_SHOWN_VALUE, AD_SHOWN_ID)
            }

            override fun onAdDismissedFullScreenContent() {
                loadAd(activity.applicationContext)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                loadAd(activity.applicationContext)
            }
        }
        ad.show(activity)
    }

    private companion object {
        /**
         * Placeholder ad unit id
         */
        const val AD_UNIT_ID = "app-open-ad-unit"

        /**
         * Logged event for a shown ad; the id follows those of Events
         */
        const val AD_SHOWN_VALUE = "app_open_ad_shown"
        const val AD_SHOWN_ID = 8
    }
}
