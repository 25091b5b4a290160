/*
 * Checks that adding a member code while the server is a closed port ends in the network-error
 * toast and leaves the add-code screen open. The class hooks close the server before any test and
 * restore the backend after all of them.
 */
package com.veltemex.app.members

import com.veltemex.app.R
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
        // The backend is unreachable, so the login is only written to the stored settings.
        logInOffline()
        val (activity, screen) = openCodeAdding()
        addCode(screen, "ABC234")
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
