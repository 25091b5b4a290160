package com.veltemex.app.members

import android.widget.TextView
import com.veltemex.app.NavSystemDirections
import com.veltemex.app.R
import com.veltemex.app.data.model.api.AuthResponse
import com.veltemex.app.data.model.api.User
import com.veltemex.app.presentation.fragments.code.adding.CodeAddingFragment
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The app's server is a closed loopback port for this class. */
class AddCodeNetworkErrorTest : MembersTest() {

    @Test
    fun addCodeWithoutTheServerToastsANetworkError() {
        logIn(AuthResponse("token", User(1, "me", "", "", "me@example.com", null, 2)))
        grantLocation()
        val activity = openHome()
        navHost(activity).navController.navigate(NavSystemDirections.actionGlobalToCodeAdding())
        waitFor("code adding") { screen(activity) is CodeAddingFragment }
        val view = screen(activity)!!.requireView()
        view.findViewById<TextView>(R.id.etCodeEnter).text = "ABC234"
        click(view.findViewById(R.id.btnCodeAddNewMember))
        waitFor("network error") { ShadowToast.showedToast(app.getString(R.string.error_network)) }
        assertTrue(screen(activity) is CodeAddingFragment)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun closedServer() {
            pointServerAtClosedPort()
        }

        @AfterClass
        @JvmStatic
        fun backendAgain() {
            pointServerAtBackend()
        }
    }
}
