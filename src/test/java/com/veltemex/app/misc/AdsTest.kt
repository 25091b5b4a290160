/*
 * Checks which ads the app shows for organic, non-organic and subscribed installs by counting the
 * ad-shown events the analytics test double records. A deferred app link marks an install as
 * non-organic, and the subscribed store marks a paying user. The private helpers log in, reach the
 * map's tracking fragment, close the paywall and request a rewarded ad.
 */
package com.veltemex.app.misc

import android.net.Uri
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.BillingClient
import com.facebook.applinks.AppLinkData
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.analytics.FirebaseAnalytics
import com.veltemex.app.AppTest
import com.veltemex.app.SubscribedStore
import com.veltemex.app.NavSystemDirections
import com.veltemex.app.R
import com.veltemex.app.presentation.activity.MainActivity
import com.veltemex.app.presentation.fragments.code.adding.CodeAddingFragment
import com.veltemex.app.presentation.fragments.home.HomeFragment
import com.veltemex.app.presentation.fragments.location.TrackingFragment
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingContainerFragment
import com.veltemex.app.presentation.fragments.start.StartFragment
import com.veltemex.app.presentation.fragments.subscription.SubscriptionFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class AdsTest : AppTest() {

    /**
     * Counts events named after the ad, such as interstitial_ad_shown for "interstitial".
     */
    private fun shown(ad: String) = FirebaseAnalytics.logged.count { it.first == "${ad}_ad_shown" }

    private fun logIn() = runBlocking {
        app.settingsRepository.initSettings()
        // Signs up a fresh backend user; unlike the members tests, no last location is stored.
        app.settingsRepository.authorize(signUpOnBackend())
    }

    private fun nonOrganic() {
        // A deferred link set before launch is what these tests treat as a non-organic install.
        AppLinkData.deferred = AppLinkData(Uri.parse("https://example.com/invite"))
    }

    private fun tracking(activity: MainActivity): TrackingFragment {
        waitFor("home") { screen(activity) is HomeFragment }
        val home = screen(activity) as HomeFragment
        // The map tab's host is found by the first tab's name as its tag, then polled until its
        // primary fragment is the tracking fragment.
        val host = home.childFragmentManager.findFragmentByTag(home.tabs[0].name) as NavHostFragment
        waitFor("map") { host.childFragmentManager.primaryNavigationFragment is TrackingFragment }
        return host.childFragmentManager.primaryNavigationFragment as TrackingFragment
    }

    private fun closePaywall(activity: MainActivity) {
        navHost(activity).navController.navigate(NavSystemDirections.actionGlobalToSubscription())
        waitFor("paywall") { screen(activity) is SubscriptionFragment }
        click(screen(activity)!!.requireView().findViewById<View>(R.id.ivClose))
    }

    /**
     * Returns whatever reward the callback received within 300 ms, or null when none came.
     */
    private fun reward(activity: MainActivity): RewardItem? {
        var reward: RewardItem? = null
        tracking(activity).viewModel.showRewardedAd(activity) { reward = it }
        idle(300)
        return reward
    }

    @Test
    fun aNonOrganicInstallSeesTheAppOpenAdAndInterstitialsAndTheRewardedAdGivesItsReward() {
        nonOrganic()
        logIn()
        val activity = launchTo<OnBoardingContainerFragment>().first
        // A non-organic install sees the app-open ad exactly once at launch.
        waitFor("app open ad") { shown("app_open") == 1 }

        navHost(activity).navController.navigate(NavSystemDirections.actionGlobalToCodeAdding())
        waitFor("add-code screen") { screen(activity) is CodeAddingFragment }
        waitFor("add-code interstitial") { shown("interstitial") == 1 }
        // Closing the paywall adds a second interstitial, so the count goes from 1 to 2.
        closePaywall(activity)
        waitFor("paywall interstitial") { shown("interstitial") == 2 }

        assertNotNull(reward(activity))
    }

    @Test
    fun anOrganicInstallGetsNoAppOpenAdAndNoPaywallInterstitial() {
        // With no deferred link and no login, closing the paywall leads to the start screen, and
        // no ad event is logged.
        val activity = launchTo<OnBoardingContainerFragment>().first
        closePaywall(activity)
        waitFor("auth") { screen(activity) is StartFragment }
        assertEquals(0, shown("app_open"))
        assertEquals(0, shown("interstitial"))
    }

    @Test
    fun subscribersGetNoAds() {
        BillingClient.store = SubscribedStore()
        nonOrganic()
        logIn()
        val activity = launchTo<HomeFragment>().first
        // A subscriber's rewarded-ad request gives no reward.
        assertNull(reward(activity))
        navHost(activity).navController.navigate(NavSystemDirections.actionGlobalToCodeAdding())
        waitFor("add-code screen") { screen(activity) is CodeAddingFragment }
        closePaywall(activity)
        waitFor("home") { screen(activity) is HomeFragment }
        assertEquals(0, shown("app_open"))
        assertEquals(0, shown("interstitial"))
    }
}
