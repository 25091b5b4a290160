/*
 * Checks one cold start from end to end: the main graph, remote config, attribution, the stored
 * deeplink flag and the billing key are all checked before the splash hands off to onboarding.
 */
package com.veltemex.app

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.revenuecat.purchases.Purchases
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingContainerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AppStartTest : AppTest() {

    @Test
    fun appStartReadsConfigAndAttributionAndMainActivityOpensTheMainGraph() {
        // Set before launch because the app reads it at start; the later wait expects
        // getPremiumFeature to return 2.
        FirebaseRemoteConfig.values["subscription"] = "2"
        val activity = launch()
        assertEquals(R.id.nav_system, navHost(activity).navController.graph.id)
        assertEquals(R.id.splashFragment, navHost(activity).navController.graph.startDestination)
        waitFor("attribution") { app.viewmodel.isAppsflyerInited.value == true }
        waitFor("premium feature") { app.settingsRepository.getPremiumFeature() == 2 }
        assertTrue(preferences.contains("is_deeplink_download"))
        // With a default of true, this passes only if false was actually stored.
        assertFalse(preferences.getBoolean("is_deeplink_download", true))
        assertEquals(app.getString(R.string.revenue_key), Purchases.sharedInstance.configuration.apiKey)
        waitFor("splash to leave") { screen(activity) is OnBoardingContainerFragment }
    }
}
