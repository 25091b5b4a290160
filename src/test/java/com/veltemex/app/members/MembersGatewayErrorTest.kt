package com.veltemex.app.members

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.veltemex.app.NavSystemDirections
import com.veltemex.app.R
import com.veltemex.app.additional.ServerResponse
import com.veltemex.app.data.model.api.AuthResponse
import com.veltemex.app.data.model.api.User
import com.veltemex.app.presentation.fragments.code.adding.CodeAddingFragment
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/** The app's server answers every request with a gateway's HTML error page for this class. */
class MembersGatewayErrorTest : MembersTest() {

    private fun logInAndOpenHome() = run {
        logIn(AuthResponse("token", User(1, "me", "", "", "me@example.com", null, 2)))
        grantLocation()
        openHome()
    }

    @Test
    fun addCodeEndsItsLoadingOnTheErrorPage() {
        val activity = logInAndOpenHome()
        navHost(activity).navController.navigate(NavSystemDirections.actionGlobalToCodeAdding())
        waitFor("code adding") { screen(activity) is CodeAddingFragment }
        val screen = screen(activity) as CodeAddingFragment
        screen.requireView().findViewById<TextView>(R.id.etCodeEnter).text = "ABC234"
        click(screen.requireView().findViewById(R.id.btnCodeAddNewMember))
        waitFor("the error") { screen.viewModel.responseState.value is ServerResponse.GeneratedError<*> }
        assertFalse(screen.requireView().findViewById<View>(R.id.iLoading).isVisible)
    }

    @Test
    fun aSharingSwitchWhoseRequestFailsLeavesTheMapRunning() {
        val tracking = tracking(logInAndOpenHome())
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
