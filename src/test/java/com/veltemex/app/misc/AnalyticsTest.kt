/*
 * Checks that closing the paywall logs one close_premium event with id 7 to all four analytics
 * doubles. Firebase and Facebook receive it as a bundle, AppsFlyer as a map, and Adapty as an
 * onboarding-screen triple of name, name and id.
 */
package com.veltemex.app.misc

import com.adapty.Adapty
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.veltemex.app.AppTest
import com.veltemex.app.NavSystemDirections
import com.veltemex.app.R
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingContainerFragment
import com.veltemex.app.presentation.fragments.subscription.SubscriptionFragment
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsTest : AppTest() {

    @Test
    fun aLoggedEventReachesAllFourServices() {
        val activity = launchTo<OnBoardingContainerFragment>().first
        navHost(activity).navController.navigate(NavSystemDirections.actionGlobalToSubscription())
        waitFor("paywall") { screen(activity) is SubscriptionFragment }
        click(screen(activity)!!.requireView().findViewById(R.id.ivClose))

        val event = "close_premium"
        // Each single call fails if any service logged the event more than once or not at all.
        assertEquals(7, FirebaseAnalytics.logged.single { it.first == event }.second!!.getInt("id"))
        assertEquals(7, AppEventsLogger.logged.single { it.first == event }.second!!.getInt("id"))
        assertEquals(mapOf("id" to 7), AppsFlyerLib.logged.single { it.first == event }.second)
        assertEquals(Triple(event, event, 7), Adapty.onboardingScreens.single { it.first == event })
    }
}
