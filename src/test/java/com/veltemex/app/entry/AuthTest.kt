/*
 * Drives sign-up and sign-in through MainActivity under Robolectric against a live backend, a
 * closed port and a gateway error page. openFromStart seeds an onboarded subscriber so the app
 * opens on the auth start screen, then clicks through to the screen under test. states, and the
 * matching observer in the gateway test, record each ServerResponse paired with whether the
 * loading overlay was visible when it arrived. toastOnSubmit fills fields, clears old toasts,
 * submits and returns the newest toast. The two error classes repoint the app's server in
 * @BeforeClass and restore it in @AfterClass.
 */
package com.veltemex.app.entry

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.veltemex.app.R
import com.veltemex.app.additional.ServerResponse
import com.veltemex.app.data.model.api.AuthResponse
import com.veltemex.app.presentation.activity.MainActivity
import com.veltemex.app.presentation.fragments.auth.signin.SignInFragment
import com.veltemex.app.presentation.fragments.auth.signup.SignUpFragment
import com.veltemex.app.presentation.fragments.home.HomeFragment
import com.veltemex.app.presentation.fragments.start.StartFragment
import java.util.Base64
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Opens the auth start screen (an onboarded subscriber), then the screen behind [button]. */
private inline fun <reified T : Fragment> EntryTest.openFromStart(button: Int): Pair<MainActivity, T> {
    // A subscribed but logged-out state is what makes the splash route to StartFragment, as
    // SplashTest checks, so launchTo can stop there.
    startAs(subscribed = true)
    val (activity, start) = launchTo<StartFragment>()
    start.click(button)
    // The reified T lets the wait test the destination's class and put its simple name in the
    // wait's label.
    waitFor("screen ${T::class.simpleName}") { screen(activity) is T }
    // The screen is read again after the wait, so the returned fragment is the new destination,
    // not the start screen.
    return activity to screen(activity) as T
}

/** Records each login state the sign-in screen gets, with whether its loading overlay showed. */
private fun SignInFragment.states(): List<Pair<ServerResponse<*, *>, Boolean>> {
    // The overlay is looked up once, before observing, so each emission is paired with the
    // overlay's visibility at that moment.
    val loading = requireView().findViewById<View>(R.id.incLoadLogin)
    val states = mutableListOf<Pair<ServerResponse<*, *>, Boolean>>()
    // LiveData hands a new observer its current value at once, so the first entry is the state
    // before any click, e.g. Idle paired with false.
    viewModel.loginState.observeForever { states += it to loading.isVisible }
    return states
}

/**
 * Sets the text directly on the EditText, with no key events.
 */
private fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)

/** Fills the form, submits it and returns the toast it gives. */
private fun EntryTest.toastOnSubmit(screen: Fragment, vararg fields: Pair<Int, String>, button: Int): String {
    fields.forEach { (id, text) -> screen.type(id, text) }
    // Without this reset, a toast from an earlier submit would satisfy the wait below immediately
    // and be returned in place of this submit's toast.
    ShadowToast.reset()
    screen.click(button)
    waitFor("toast") { ShadowToast.getTextOfLatestToast() != null }
    return ShadowToast.getTextOfLatestToast()
}

class AuthTest : EntryTest() {

    /**
     * A blocking GET that sends the stored token as "Token <token>" and returns the raw body
     * bytes; use closes the response, and body!! throws if there is none.
     */
    private fun get(url: String, token: String) = OkHttpClient().newCall(
        Request.Builder().url(url).header("Authorization", "Token $token").build()
    ).execute().use { it.body!!.bytes() }

    @Test
    fun startScreenAsksForNotificationsAndOpensSignUpOrSignIn() {
        // Continue on the start screen both requests POST_NOTIFICATIONS and opens sign-up.
        val (activity, _) = openFromStart<SignUpFragment>(R.id.btn_start_continue)
        assertEquals(
            listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList(),
        )
        // Back from sign-up must return to the start screen, whose other button opens sign-in.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("start") { screen(activity) is StartFragment }
        screen(activity)!!.click(R.id.btn_start_sign_in)
        waitFor("sign-in") { screen(activity) is SignInFragment }
    }

    @Test
    fun signUpCreatesTheAccountWithItsAvatarAndOpensHome() {
        val (activity, signUp) = openFromStart<SignUpFragment>(R.id.btn_start_continue)
        // The name box reveals the last-name field.
        signUp.click(R.id.btn_auth_name_box)
        assertEquals(View.VISIBLE, signUp.requireView().findViewById<View>(R.id.etAuthLastName).visibility)
        // The photo card starts a GET_CONTENT picker for a result, caught here by the shadow
        // activity.
        signUp.click(R.id.card_photo_profile)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val png = Base64.getDecoder().decode(PNG)
        // A gallery's content Uri: a file:// one would make the preview's decoder need
        // --add-opens java.base/java.io on JDK 17.
        val picked = Uri.parse("content://com.example.gallery/images/1")
        // Each open of the picked Uri gets a fresh stream over the same bytes, so the app can read
        // it more than once.
        shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { png.inputStream() }
        // Answers the picker with RESULT_OK and the Uri, as a gallery would; idle lets the preview
        // load.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        idle()

        // A nanoTime suffix gives each run a new username, so the backend does not reject it as
        // taken.
        val name = "u" + System.nanoTime()
        signUp.type(R.id.etAuthUsername, name)
        signUp.type(R.id.etAuthEmail, "$name@example.com")
        signUp.type(R.id.etAuthFirstName, "Ada")
        signUp.type(R.id.etAuthLastName, "Lovelace")
        signUp.type(R.id.etAuthPassword, "secret")
        signUp.click(R.id.btn_auth_continue)
        waitFor("home") { screen(activity) is HomeFragment }

        val settings = app.settingsRepository.settings()
        assertTrue(settings.userLoggedIn)
        assertEquals(name, settings.userName)
        // The profile is fetched with the token the app stored, which proves the token is valid
        // and the names reached the server.
        val profile = JSONObject(String(get(backend("profile/"), settings.userToken)))
        assertEquals("Ada", profile.getString("first_name"))
        assertEquals("Lovelace", profile.getString("last_name"))
        assertEquals(profile.getString("avatar"), settings.avatar)
        // The stored avatar URL must serve exactly the uploaded PNG bytes.
        assertArrayEquals(png, get(settings.avatar!!, settings.userToken))
    }

    @Test
    fun signUpChecksTheFieldsAndShowsTheServersFieldErrors() {
        val (activity, signUp) = openFromStart<SignUpFragment>(R.id.btn_start_continue)
        // One local message covers all three bad inputs below: a whitespace-only username, a
        // malformed email and an empty password.
        val invalid = app.getString(R.string.error_signup_fields_empty)
        // Registers a user first so its name can be reused for the server-side error.
        val taken = signUpOnBackend().user.userName
        fun submit(user: String, email: String, password: String) = toastOnSubmit(
            signUp, R.id.etAuthUsername to user, R.id.etAuthEmail to email, R.id.etAuthPassword to password,
            button = R.id.btn_auth_continue,
        )
        assertEquals(invalid, submit(" ", "a@example.com", "pw"))
        assertEquals(invalid, submit("ada", "not-an-email", "pw"))
        assertEquals(invalid, submit("ada", "a@example.com", ""))
        // Only this case reaches the server; its field error is shown as-is, trailing newline
        // included.
        assertEquals("A user with that username already exists.\n", submit(taken, "a@example.com", "pw"))
        assertTrue(screen(activity) is SignUpFragment)
    }

    @Test
    fun signInStoresTheProfileAndTokenAndOpensHome() {
        // The sign-in below uses "pw", so it relies on signUpOnBackend's user having that
        // password.
        val user = signUpOnBackend()
        val (activity, signIn) = openFromStart<SignInFragment>(R.id.btn_start_sign_in)
        // Recording starts before any typing so the initial Idle is captured.
        val states = signIn.states()
        signIn.type(R.id.et_login_username, user.user.userName)
        signIn.type(R.id.et_login_password, "pw")
        signIn.click(R.id.btn_signin_continue)
        waitFor("success") { states.last().first is ServerResponse.Success<*> }
        // With [Idle/false, Loading/true, Success/...], dropLast(1) checks the first two: overlay
        // hidden while idle, shown while loading; the overlay state at Success is not checked.
        assertEquals(listOf(ServerResponse.Idle to false, ServerResponse.Loading to true), states.dropLast(1))
        // The Success wraps an AuthResponse whose user must equal the one created on the backend.
        assertEquals(user.user, ((states.last().first as ServerResponse.Success<*>).value as AuthResponse).user)
        waitFor("home") { screen(activity) is HomeFragment }
        // Settings must hold the token and each profile field from that response.
        val settings = app.settingsRepository.settings()
        assertTrue(settings.userLoggedIn)
        assertEquals(user.token, settings.userToken)
        assertEquals(user.user.userId, settings.userId)
        assertEquals(user.user.email, settings.userEmail)
        assertEquals(user.user.trackerId, settings.userTrackerId)
    }

    @Test
    fun signInShowsTheServersErrors() {
        val user = signUpOnBackend()
        val (activity, signIn) = openFromStart<SignInFragment>(R.id.btn_start_sign_in)
        val states = signIn.states()
        fun submit(user: String, password: String) = toastOnSubmit(
            signIn, R.id.et_login_username to user, R.id.et_login_password to password,
            button = R.id.btn_signin_continue,
        )
        // Wrong credentials give the server's non-field error, shown with an "Error: " prefix and
        // a trailing " \n".
        assertEquals("Error: Unable to log in with provided credentials. \n", submit(user.user.userName, "wrong"))
        // The screen resets the error once shown, so a new view of it does not show it again.
        assertEquals(ServerResponse.Idle to false, states.last())
        // Sign-in sends empty fields to the server, which answers one error per field; each is
        // shown prefixed by its field name and followed by " \n".
        assertEquals(
            "Username: This field may not be blank. \nPassword: This field may not be blank. \n",
            submit("", ""),
        )
        assertTrue(screen(activity) is SignInFragment)
    }

    companion object {
        /** A 1x1 PNG. */
        const val PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
    }
}

/** The app's server address points at a closed loopback port. */
class AuthNetworkErrorTest : EntryTest() {

    @Test
    fun signUpAndSignInShowTheConnectionError() {
        val (activity, signUp) = openFromStart<SignUpFragment>(R.id.btn_start_continue)
        // Both forms must show this same connection-error toast.
        val error = app.getString(R.string.error_server_connection)
        val name = "u" + System.nanoTime()
        assertEquals(error, toastOnSubmit(
            signUp, R.id.etAuthUsername to name, R.id.etAuthEmail to "$name@example.com",
            R.id.etAuthPassword to "pw",
            button = R.id.btn_auth_continue,
        ))
        // The sign-up screen's sign-in link, so the second submit runs in the same activity.
        signUp.click(R.id.bnt_auth_signin)
        waitFor("sign-in") { screen(activity) is SignInFragment }
        assertEquals(error, toastOnSubmit(
            screen(activity)!!, R.id.et_login_username to name, R.id.et_login_password to "pw",
            button = R.id.btn_signin_continue,
        ))
        assertTrue(screen(activity) is SignInFragment)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun closeServer() {
            // Runs once before the class; the restore below puts the real backend back for later
            // test classes.
            pointServerAtClosedPort()
        }

        @AfterClass
        @JvmStatic
        fun restoreServer() {
            pointServerAtBackend()
        }
    }
}

/** The app's server answers every request with a gateway's HTML error page. */
class AuthGatewayErrorTest : EntryTest() {

    @Test
    fun signUpAndSignInEndTheirLoadingOnAGatewaysErrorPage() {
        val (activity, signUp) = openFromStart<SignUpFragment>(R.id.btn_start_continue)
        // Sign-up's overlay has a different id from sign-in's incLoadLogin, so it is looked up and
        // observed here rather than through states.
        val loading = signUp.requireView().findViewById<View>(R.id.iLoading)
        val states = mutableListOf<Pair<ServerResponse<*, *>, Boolean>>()
        signUp.viewModel.authorizationState.observeForever { states += it to loading.isVisible }
        signUp.type(R.id.etAuthUsername, "ada")
        signUp.type(R.id.etAuthEmail, "ada@example.com")
        signUp.type(R.id.etAuthPassword, "pw")
        signUp.click(R.id.btn_auth_continue)
        // Waits for a third state; the assertion then requires exactly Idle, Loading, Idle, with
        // the overlay hidden again at the end.
        waitFor("sign-up to end") { states.size > 2 }
        assertEquals(listOf(ServerResponse.Idle to false, ServerResponse.Loading to true, ServerResponse.Idle to false), states)

        signUp.click(R.id.bnt_auth_signin)
        waitFor("sign-in") { screen(activity) is SignInFragment }
        val signIn = screen(activity) as SignInFragment
        val signInStates = signIn.states()
        signIn.type(R.id.et_login_username, "ada")
        signIn.type(R.id.et_login_password, "pw")
        signIn.click(R.id.btn_signin_continue)
        waitFor("sign-in to end") { signInStates.size > 2 }
        assertEquals(listOf(ServerResponse.Idle to false, ServerResponse.Loading to true, ServerResponse.Idle to false), signInStates)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun gateway() {
            // Applies to the whole class and is undone in restoreServer after it.
            pointServerAtGateway()
        }

        @AfterClass
        @JvmStatic
        fun restoreServer() {
            pointServerAtBackend()
        }
    }
}
