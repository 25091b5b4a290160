/*
 * Keeps at most one preloaded rewarded ad for users without a subscription and shows it on
 * request. load starts a request only when no ad is held and none is in flight. showIfAvailable
 * clears the held ad before showing it, and the ad's full-screen callback calls load again when
 * the ad is dismissed or fails to show. The subscription flag is read from SettingsRepository on
 * each call, not cached.
 */
package com.veltemex.app.data.ads

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.veltemex.app.data.repository.SettingsRepository

import javax.inject.Inject

/**
 * Rewarded ad helper impl: nothing is loaded or shown for subscribers; the next ad is loaded once
 * the shown one closes
 */
class RewardedAdManagerImpl @Inject constructor(
    private val repo: SettingsRepository,
) : RewardedAdManager {

    /**
     * Null until a load succeeds, and null again from the moment the ad is taken for showing.
     */
    private var rewardedAd: RewardedAd? = null
    private var isLoading = false

    override fun load(context: Context) {
        if (repo.settings().userHasSubscription || isLoading || rewardedAd != null) {
            return
        }

        isLoading = true
        RewardedAd.load(context, AD_UNIT_ID, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
                isLoading = false
            }

            // Only the flag is reset, so a later load or showIfAvailable call can try again.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoading = false
            }
        })
    }

    override fun showIfAvailable(activity: Activity, onShown: (RewardItem) -> Unit) {
        if (repo.settings().userHasSubscription) {
            return
        }

        val ad = rewardedAd
        if (ad == null) {
            // onShown is not called this time; the load serves a later call.
            load(activity.applicationContext)
            return
        }

        // Taken off before showing, so the same ad is never shown twice.
        rewardedAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                load(activity.applicationContext)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                load(activity.applicationContext)
            }
        }
        ad.show(activity) { onShown(it) }
    }

    private companion object {
        /**
         * Placeholder ad unit id
         */
        const val AD_UNIT_ID = "rewarded-ad-unit"
    }
}
