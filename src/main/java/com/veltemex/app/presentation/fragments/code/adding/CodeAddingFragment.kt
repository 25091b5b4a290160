/*
 * Lets the user type a code and choose whether to share back, sends both to
 * CodeAddingViewModel.confirmTracker, and shows the view model's responseState on screen. The
 * keyboard's Done action and the add button both go through checkAndSendCode, which refuses an
 * empty field. While the state is Loading a loading overlay plays. Success shows a toast and pops
 * back, and failures show network or server error text. Window insets lift the input above the
 * keyboard, and an ad is requested on every start.
 */
package com.veltemex.app.presentation.fragments.code.adding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.veltemex.app.R
import com.veltemex.app.additional.ServerResponse
import com.veltemex.app.additional.hideKeyboard
import com.veltemex.app.data.model.api.errors.AddTrackerError
import com.veltemex.app.databinding.FragmentCodeAddingBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CodeAddingFragment : Hilt_CodeAddingFragment(R.layout.fragment_code_adding) {
    private lateinit var binding: FragmentCodeAddingBinding

    @Inject
    lateinit var viewModel : CodeAddingViewModel
    override var needShowBottomBar = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCodeAddingBinding.inflate(inflater)

        // Pads the input layout by a third of the keyboard height above the navigation bar. For
        // example, a 900px IME inset with a 120px nav bar gives 780, so the padding is 260px. When
        // the keyboard is hidden the difference is zero or negative and the padding is 0.
        ViewCompat.setOnApplyWindowInsetsListener(binding.tilCodeEnter) { v, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val keyboardHeight = imeInsets.bottom - navBars.bottom
            val diff = keyboardHeight / 3
            v.setPadding(0, 0, 0, if (diff > 0) diff else 0)
            insets
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning true consumes Done so the keyboard's default action does not also run, and
        // other actions keep default handling.
        binding.etCodeEnter.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                checkAndSendCode()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.tvBack.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.btnCodeAddNewMember.setOnClickListener {
            checkAndSendCode()
        }

        // Bound to viewLifecycleOwner so updates stop when the view is destroyed. The initial Idle
        // state matches no branch and only hides the overlay.
        viewModel.responseState.observe(viewLifecycleOwner) {
            val isLoading = it is ServerResponse.Loading
            binding.iLoading.root.isVisible = isLoading
            if(isLoading)
                binding.iLoading.lottieAnimation.playAnimation()
            else
                binding.iLoading.lottieAnimation.pauseAnimation()
            if(!isLoading) {
                if(it is ServerResponse.Success) {
                    showToast(getString(R.string.message_member_was_added))
                    findNavController().popBackStack()
                } else if(it is ServerResponse.NetworkError) {
                    showToast(getString(R.string.error_network))
                } else if(it is ServerResponse.GeneratedError<*>) {
                    // A null error, posted when the body fails to parse, shows nothing. A code and
                    // a detail appear as two toasts.
                    val error = it.error as AddTrackerError?
                    if (error != null) {
                        error.code?.let { code -> showToast(code) }
                        error.detail?.let { detail -> showToast(detail) }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, including returns from the background.
        viewModel.showAd(requireActivity())
    }

    private fun checkAndSendCode() {
        // Only a zero-length field is rejected, so text made only of spaces is still sent.
        if(binding.etCodeEnter.text.toString().isNotEmpty()) {
            hideKeyboard()
            viewModel.confirmTracker(
                binding.etCodeEnter.text.toString(),
                binding.switchShareBack.isChecked
            )
        } else {
            Toast.makeText(requireContext(), getString(R.string.error_fields_empty), Toast.LENGTH_SHORT).show()
        }
    }
    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }
}
