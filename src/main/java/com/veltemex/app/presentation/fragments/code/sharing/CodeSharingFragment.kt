/*
 * Shows the user a newly created tracker code and lets them send it to another app. On view
 * creation it asks the view model for a new tracker and then observes the result: a success fills
 * in and reveals the code label, an error with a message shows a long toast, and any other state
 * is ignored.
 */
package com.veltemex.app.presentation.fragments.code.sharing

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.veltemex.app.R
import com.veltemex.app.additional.ServerResponse
import com.veltemex.app.data.model.api.ShareTrackerPrivate
import com.veltemex.app.databinding.FragmentCodeSharingBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CodeSharingFragment : Hilt_CodeSharingFragment(R.layout.fragment_code_sharing) {

    @Inject lateinit var viewModel: CodeSharingViewModel
    override var needShowBottomBar: Boolean = false
    private lateinit var binding: FragmentCodeSharingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCodeSharingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The request starts before observing, which is fine because LiveData hands its latest
        // value to the observer once it becomes active.
        viewModel.getNewTracker()
        viewModel.tracker.observe(viewLifecycleOwner) {
            when (it) {
                is ServerResponse.Success -> {
                    binding.tvYourTrackerCode.text = it.value.code
                    binding.tvYourTrackerCode.visibility = View.VISIBLE
                }

                is ServerResponse.GeneratedError -> showToast(it.error)
                else -> {}
            }
        }

        binding.tvBack.setOnClickListener { findNavController().popBackStack() }

        binding.btnShareMyCode.setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                // The code is read back from the label rather than from the view model, so sharing
                // before a success arrives sends whatever text the label held.
                putExtra(Intent.EXTRA_TEXT, "Join to my circle in Locator app with this code - ${binding.tvYourTrackerCode.text}")
                type = "text/plain"
            }
            // A null chooser title leaves the system's default title.
            startActivity(Intent.createChooser(sendIntent, null))
        }
    }

    /**
     * A null message is dropped, so an error that carries no message shows nothing.
     */
    private fun showToast(message: String?) {
        message?.let {
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        }
    }
}
