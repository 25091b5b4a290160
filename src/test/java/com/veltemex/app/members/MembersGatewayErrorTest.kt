/*
 * Runs with the server answering every request with an HTML gateway error page. It checks that the
 * add-code screen leaves its loading state once that error arrives, and that a failed sharing
 * switch leaves the map screen resumed. The class hooks redirect the server before the tests and
 * restore the backend afterwards.
 */
package com.veltemex.app.members

import android.view.View
import androidx.core.view.isVisible
import com.veltemex.app.R
import com.veltemex.app.additional.ServerResponse
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/** The app's server answers every request with a gateway's HTML error page for this class. */
class MembersGatewayErrorTest : MembersTest() {

    @Test
    fun addCodeEndsItsLoadingOnTheErrorPage() {
        logInOffline()
        val (_, screen) = openCodeAdding()
        addCode(screen, "ABC234")
        // The response state turning into a generated error marks the request as finished, and
        // only then is the loading view checked.
        waitFor("the error") { screen.viewModel.responseState.value is ServerResponse.GeneratedError<*> }
        assertFalse(screen.requireView().findViewById<View>(R.id.iLoading).isVisible)
    }

    @Test
    fun aSharingSwitchWhoseRequestFailsLeavesTheMapRunning() {
        logInOffline()
        grantLocation()
        val tracking = tracking(openHome())
        // The sharing request for tracker 1 fails on the error page, and the half-second idle
        // gives the failure time to reach the fragment.
        tracking.viewModel.updateMyLocationSharing(1, false)
        idle(500)
        assertTrue(tracking.isResumed)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun gateway() {
            pointServerAtGateway()
        }

        @AfterClass
        @JvmStatic
        fun backendAgain() {
            pointServerAtBackend()
        }
    }
}
