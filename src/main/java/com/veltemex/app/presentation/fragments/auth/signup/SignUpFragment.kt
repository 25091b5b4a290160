/*
 * Sign-up screen that collects a username, email, optional first and last name, password and
 * optional avatar image, checks them locally and hands them to the injected view model. The
 * binding is inflated in onCreateView and is needed by every listener and observer wired up in
 * onViewCreated. The image picker result fills avatarStream, which the continue button later
 * passes to the view model along with the form. The view model's authorizationState then drives
 * the loading overlay, navigation on success and error toasts, and the state is reset after each
 * error.
 */
package com.veltemex.app.presentation.fragments.auth.signup

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.veltemex.app.NavSystemDirections
import com.veltemex.app.R
import com.veltemex.app.additional.ServerResponse
import com.veltemex.app.additional.hideKeyboard
import com.veltemex.app.additional.isEmailValid
import com.veltemex.app.additional.navigateSafe
import com.veltemex.app.data.model.api.SignUp
import com.veltemex.app.data.model.api.errors.SignUpError
import com.veltemex.app.databinding.FragmentSignupBinding
import com.veltemex.app.presentation.activity.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.InputStream
import javax.inject.Inject

@AndroidEntryPoint
class SignUpFragment : Hilt_SignUpFragment() {

    private lateinit var binding: FragmentSignupBinding
    /**
     * Open stream of the last picked image, sent as the avatar on submit; null until an image is
     * picked.
     */
    private var avatarStream: InputStream? = null

    //ViewModel---------------------------------------------------------------------------------------------------------

    @Inject
    lateinit var viewModel: SignUpViewModel

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts, which
     * activity result registration needs; a null uri means the picker was cancelled and nothing
     * changes.
     */
    private val setProfileImage =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                binding.ivAuthProfile.apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setImageURI(uri)
                }

                // This stream only decodes the preview drawable for the view model and is closed
                // by use; avatarStream below is opened separately from the same uri for the
                // upload.
                val stream = activity?.contentResolver?.openInputStream(uri)
                // Closes the stream from an earlier pick before it is replaced, so repeated picks
                // do not leave the old one open.
                avatarStream?.close()
                avatarStream = requireContext().contentResolver.openInputStream(uri)
                viewModel.setProfileImage(
                    stream.use { Drawable.createFromStream(it, uri.toString()) }
                )
                // The card border appears only once an image has been chosen.
                binding.cardPhotoProfile.strokeWidth = resources.getDimensionPixelSize(
                    R.dimen.card_stroke_width
                )
            }
        }

    //Fragment---------------------------------------------------------------------------------------------------------


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSignupBinding.inflate(inflater)
        // Lift the input fields so they stay visible above the keyboard
        ViewCompat.setOnApplyWindowInsetsListener(binding.llInputFields) { view, windowInsets ->
            val keyboard = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val navigationBar =
                windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val focusedBottom = binding.root.bottom
            // Falls back to the root's own bottom when the fragment has no activity, which makes
            // the overlap term zero.
            val rootBottom = activity?.window?.decorView?.bottom ?: focusedBottom
            // Example: keyboard 900 px and navigation bar 120 px give 780 / 2.4 = 325; with both
            // bottoms at 2000 the fields move up by 325 px, and with the keyboard hidden the
            // result is negative and is clamped to no shift.
            val extraPadding = (keyboard - navigationBar) / 2.4f
            view.translationY =
                -(focusedBottom + extraPadding - rootBottom).coerceAtLeast(0f)

            // Insets are returned unconsumed so other views still receive them.
            windowInsets
        }
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btnAuthContinue.setOnClickListener {
                // The validator shows its own toast, so a failed check just stops the submit here.
                if (isFieldsNotValid()) return@setOnClickListener
                hideKeyboard()
                viewModel.signUp(
                    signUp = SignUp(
                        username = binding.etAuthUsername.text.toString(),
                        email = etAuthEmail.text.toString(),
                        firstName = etAuthFirstName.text.toString(),
                        lastName = etAuthLastName.text.toString(),
                        password1 = etAuthPassword.text.toString()
                    ), avatar = avatarStream
                )
            }
            // Each name field toggles its own visibility, and the arrow icon follows the first
            // name field only.
            btnAuthNameBox.setOnClickListener {
                (etAuthFirstName.apply {
                    visibility = if (etAuthFirstName.visibility == View.VISIBLE) View.GONE
                    else View.VISIBLE
                })
                (etAuthLastName.apply {
                    visibility = if (etAuthLastName.visibility == View.VISIBLE) View.GONE
                    else View.VISIBLE
                })

                if (etAuthFirstName.visibility == View.VISIBLE)
                    binding.btnAuthNameBox.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_up)
                    )
                else btnAuthNameBox.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_down)
                )
            }
            cardPhotoProfile.setOnClickListener { setProfileImage.launch("image/*") }
            bntAuthSignin.setOnClickListener {
                findNavController().navigateSafe(
                    SignUpFragmentDirections.actionAuthorizationFragmentToLoginFragment()
                )
            }
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed while the
        // fragment lives on.
        viewModel.authorizationState.observe(viewLifecycleOwner) { state ->
            binding.iLoading.root.visibility = if (state is ServerResponse.Loading) View.VISIBLE
                else View.GONE
            if(state is ServerResponse.Loading) binding.iLoading.lottieAnimation.playAnimation()
            else binding.iLoading.lottieAnimation.pauseAnimation()

            when (state) {
                is ServerResponse.Success -> {
                    // The activity's view model is told about completed auth after navigating
                    // home; the cast requires the host to be MainActivity.
                    findNavController().navigate(
                        NavSystemDirections.actionGlobalToHome()
                    )
                    (activity as MainActivity).viewModel.authCompleted()
                }

                is ServerResponse.NetworkError -> {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.error_server_connection),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Resetting after the toast keeps the error from being handled again when
                    // LiveData re-delivers its last value to a new observer.
                    viewModel.resetState()
                }

                is ServerResponse.GeneratedError<SignUpError> -> {
                    // A null error body shows no toast, but the state is still reset below.
                    state.error?.let {
                        // Messages are joined one per line in username, email, password order; for
                        // example, username ["taken"] and password ["too short"] give "taken\ntoo
                        // short\n".
                        var loginError = ""
                        it.username?.forEach {
                            loginError += it + "\n"
                        }
                        it.email?.forEach {
                            loginError += it + "\n"
                        }
                        it.password?.forEach {
                            loginError += it + "\n"
                        }
                        Toast.makeText(requireContext(), loginError, Toast.LENGTH_SHORT).show()
                    }
                    viewModel.resetState()
                }

                is ServerResponse.Loading -> {}

                is ServerResponse.Idle -> {}
            }
        }
    }

    /**
     * Returns true at the first failing check, in username, email, password order, after showing
     * one toast; the name fields are never checked.
     */
    private fun isFieldsNotValid(): Boolean {
        if (binding.etAuthUsername.text.isNullOrBlank()) {
            Toast.makeText(
                requireContext(),
                getString(R.string.error_signup_fields_empty),
                Toast.LENGTH_SHORT
            ).show()
            return true
        }
        // The email is checked for format, not just for being empty.
        if (!isEmailValid(binding.etAuthEmail.text.toString())) {
            Toast.makeText(
                requireContext(),
                getString(R.string.error_signup_fields_empty),
                Toast.LENGTH_SHORT
            ).show()
            return true
        }
        if (binding.etAuthPassword.text.isNullOrBlank()) {
            Toast.makeText(
                requireContext(),
                getString(R.string.error_signup_fields_empty),
                Toast.LENGTH_SHORT
            ).show()
            return true
        }
        return false
    }
}
