/*
 * Sign-in screen that sends the typed username and password to LoginViewModel and reacts to its
 * loginState. A window-insets listener shifts the input fields up while the keyboard is open. The
 * observer toggles a loading animation, navigates home on success, and shows error toasts before
 * calling resetState. The register button opens the other auth screen instead.
 */
package com.veltemex.app.presentation.fragments.auth.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.veltemex.app.NavSystemDirections
import com.veltemex.app.R
import com.veltemex.app.additional.ServerResponse
import com.veltemex.app.additional.hideKeyboard
import com.veltemex.app.data.model.api.AuthResponse
import com.veltemex.app.databinding.FragmentSigninBinding
import com.veltemex.app.presentation.activity.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SignInFragment : Hilt_SignInFragment() {
    private lateinit var binding: FragmentSigninBinding
    @Inject lateinit var viewModel : LoginViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSigninBinding.inflate(inflater)

        // Lift the input fields above the keyboard, accounting for the navigation bar
        // and any gap between the root view and the window's decor view.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llInputFields) { view, windowInsets ->
            val imeBottom = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val navBottom = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

            val rootBottom = binding.root.bottom
            // Without an attached activity this falls back to rootBottom, which makes the gap term
            // zero.
            val activityBottom = activity?.window?.decorView?.bottom ?: rootBottom

            // Example: ime 1000, nav 40, decor bottom 2000, root bottom 1900 gives 960 / 2.4 -
            // 2000 + 1900 = 300, so the fields move up 300 px.
            val lift = (imeBottom - navBottom) / 2.4f -
                    activityBottom + rootBottom

            // Clamping stops negative lifts, such as when the keyboard is closed (ime 0), from
            // pushing the fields downward.
            view.translationY = -lift.coerceAtLeast(0f)

            // Returning the insets unconsumed leaves them available to other handlers.
            windowInsets
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both fields are read as plain strings at tap time, and the button itself does no
        // empty-field check.
        binding.btnSigninContinue.setOnClickListener {
            hideKeyboard()
            viewModel.login(
                binding.etLoginUsername.text.toString(),
                binding.etLoginPassword.text.toString()
            )
        }

        binding.bntSigninReg.setOnClickListener {
            hideKeyboard()
            findNavController().navigate(SignInFragmentDirections.actionLoginFragmentToAuthorizationFragment())
        }

        // Observing with viewLifecycleOwner ties the observer to the view's lifetime, so a
        // recreated view does not stack observers.
        viewModel.loginState.observe(viewLifecycleOwner) { response ->
            binding.incLoadLogin.root.isVisible = response is ServerResponse.Loading
            // The animation plays only while the state is Loading and pauses for every other
            // state.
            if (response is ServerResponse.Loading) {
                binding.incLoadLogin.lottieAnimation.playAnimation()
            } else {
                binding.incLoadLogin.lottieAnimation.pauseAnimation()
            }

            when (response) {
                is ServerResponse.Success -> {
                    // This navigates first and then tells the host activity that auth finished,
                    // which expects the host to be MainActivity.
                    findNavController().navigate(NavSystemDirections.actionGlobalToHome())
                    (activity as MainActivity).viewModel.authCompleted()
                }
                is ServerResponse.GeneratedError -> {
                    response.error?.let { error ->
                        var errorMessage = ""
                        error.username?.forEach {
                            errorMessage += "Username: $it \n"
                        }
                        error.password?.forEach {
                            errorMessage += "Password: $it \n"
                        }
                        error.incorrect?.forEach {
                            errorMessage += "Error: $it \n"
                        }
                        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
                    }
                    viewModel.resetState()
                }
                is ServerResponse.NetworkError -> {
                    // A network failure shows a fixed string resource rather than any server text.
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.error_server_connection),
                        Toast.LENGTH_SHORT
                    ).show()
                    viewModel.resetState()
                }
                else -> {}
            }
        }
    }
}
