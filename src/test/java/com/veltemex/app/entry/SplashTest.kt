/*
 * Checks where the splash routes from stored state and how long it waits for the attribution
 * signal. SplashTest seeds state with startAs; the two AppTest classes set appsflyer.delay for the
 * whole class, so attribution answers at 3000 ms or not at all, and time routing from when launch
 * returns.
 */
package com.veltemex.app.entry

import android.os.SystemClock
import com.veltemex.app.AppTest
import com.veltemex.app.presentation.fragments.home.HomeFragment
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingContainerFragment
import com.veltemex.app.presentation.fragments.splash.SplashFragment
import com.veltemex.app.presentation.fragments.start.StartFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

class SplashTest : EntryTest() {

    @Test
    fun splashRoutesALoggedInSubscriberHome() {
        startAs(subscribed = true, auth = signUpOnBackend())
        launchTo<HomeFragment>()
    }

    @Test
    fun splashRoutesAnOnboardedLoggedOutUserToTheAuthStart() {
        startAs(subscribed = true)
        launchTo<StartFragment>()
    }

    @Test
    fun splashChecksOnboardingBeforeLogin() {
        // Logged in but not subscribed still gets onboarding, so the subscription check comes
        // before login.
        startAs(auth = signUpOnBackend())
        launchTo<OnBoardingContainerFragment>()
    }
}

/** Attribution answers 3 s after the app starts: after the splash animation, within the 2 s wait. */
class SplashLateAttributionTest : AppTest() {

    @Test
    fun splashWaitsForTheAttributionSignalAndRoutesOnce() {
        val activity = launch()
        val animationEnd = SystemClock.uptimeMillis()
        assertTrue(screen(activity) is SplashFragment)
        waitFor("route") { screen(activity) !is SplashFragment }
        assertTrue(screen(activity) is OnBoardingContainerFragment)
        // Example: if the animation ends at 1500 ms, routing must happen between 3000 and 3499 ms.
        assertTrue(SystemClock.uptimeMillis() in ATTRIBUTION_AT until animationEnd + 2000)
        idle(3000)
        // No earlier entry on the back stack shows the splash navigated only once, even after more
        // time passes.
        assertNull(navHost(activity).navController.previousBackStackEntry)
    }

    companion object {
        const val ATTRIBUTION_AT = 3000L

        @BeforeClass
        @JvmStatic
        fun delayAttribution() {
            System.setProperty("appsflyer.delay", ATTRIBUTION_AT.toString())
        }

        @AfterClass
        @JvmStatic
        fun restoreAttribution() {
            System.clearProperty("appsflyer.delay")
        }
    }
}

/** Attribution does not answer while the test runs. */
class SplashNoAttributionTest : AppTest() {

    @Test
    fun splashRoutesTwoSecondsAfterTheAnimationWithoutAttribution() {
        val activity = launch()
        val animationEnd = SystemClock.uptimeMillis()
        waitFor("route") { screen(activity) !is SplashFragment }
        assertTrue(screen(activity) is OnBoardingContainerFragment)
        assertEquals(null, app.viewmodel.isAppsflyerInited.value)
        val waited = SystemClock.uptimeMillis() - animationEnd
        // Routing must come 2000 to 2200 ms after launch returns, with attribution still unset.
        assertTrue("waited $waited ms", waited in 2000L..2200L)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun holdAttribution() {
            System.setProperty("appsflyer.delay", "3600000")
        }

        @AfterClass
        @JvmStatic
        fun restoreAttribution() {
            System.clearProperty("appsflyer.delay")
        }
    }
}
