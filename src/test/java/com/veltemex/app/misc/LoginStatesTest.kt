package com.veltemex.app.misc

import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import com.veltemex.app.AppTest
import com.veltemex.app.NavSystemDirections
import com.veltemex.app.R
import com.veltemex.app.additional.ServerResponse
import com.veltemex.app.data.model.api.AuthResponse
import com.veltemex.app.data.model.api.errors.LoginError
import com.veltemex.app.presentation.fragments.auth.signin.SignInFragment
import com.veltemex.app.presentation.fragments.home.HomeFragment
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingContainerFragment
import com.veltemex.app.presentation.fragments.start.StartFragment
import org.junit.Assert.assertEquals
import org.junit.Test

class LoginStatesTest : AppTest() {

    @Test
    fun signInGoesFromIdleThroughLoadingToGeneratedErrorOrSuccess() {
        val user = signUpOnBackend("pw12345").user
        val activity = launchTo<OnBoardingContainerFragment>().first
        navHost(activity).navController.navigate(NavSystemDirections.actionGlobalToAuth())
        waitFor("auth") { screen(activity) is StartFragment }
        click(activity.findViewById(R.id.btn_start_sign_in))
        waitFor("sign-in") { screen(activity) is SignInFragment }
        val signIn = screen(activity) as SignInFragment
        val view = signIn.requireView()
        val loading = view.findViewById<View>(R.id.incLoadLogin)
        // Each state the screen gets, with whether it showed the loading overlay for it.
        val states = mutableListOf<Pair<ServerResponse<*, *>, Boolean>>()
        signIn.viewModel.loginState.observeForever { states += it to loading.isVisible }
        assertEquals(listOf(ServerResponse.Idle to false), states)

        view.findViewById<EditText>(R.id.et_login_username).setText(user.userName)
        view.findViewById<EditText>(R.id.et_login_password).setText("wrong")
        click(view.findViewById(R.id.btn_signin_continue))
        waitFor("error") { states.last().first is ServerResponse.GeneratedError<*> }
        val error = (states.last().first as ServerResponse.GeneratedError<*>).error as LoginError
        assertEquals(listOf("Unable to log in with provided credentials."), error.incorrect)
        assertEquals(false, states.last().second)

        view.findViewById<EditText>(R.id.et_login_password).setText("pw12345")
        click(view.findViewById(R.id.btn_signin_continue))
        waitFor("success") { states.last().first is ServerResponse.Success<*> }
        assertEquals(ServerResponse.Loading to true, states[states.size - 2])
        assertEquals(user, ((states.last().first as ServerResponse.Success<*>).value as AuthResponse).user)
        waitFor("home") { screen(activity) is HomeFragment }
    }
}
