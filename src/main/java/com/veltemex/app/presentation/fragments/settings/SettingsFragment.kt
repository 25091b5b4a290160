/*
 * Shows the current user's avatar and nickname from the view model's profile, opens the terms and
 * privacy links and a support mail composer, logs out and lets the user pick a new avatar image.
 * The binding created in onCreateView must exist before onViewCreated wires the observer and click
 * listeners. A picked image flows from the picker result as an InputStream into
 * SettingsViewModel.updateAvatar, whose later profile update comes back through the same observer.
 */
package com.veltemex.app.presentation.fragments.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import coil.load
import coil.transform.CircleCropTransformation
import com.veltemex.app.NavSystemDirections
import com.veltemex.app.R
import com.veltemex.app.databinding.FragmentSettingsBinding
import com.veltemex.app.presentation.activity.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSettingsBinding

    @Inject
    lateinit var viewModel: SettingsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so updates stop when the view is destroyed; a null profile
        // leaves the avatar and nickname as they are.
        viewModel.profile.observe(viewLifecycleOwner) { profile ->
            profile?.let {
                // The avatar is circle-cropped, with the placeholder shown both while loading and
                // when loading fails.
                binding.ivSettingsProfile.load(profile.userData.avatar) {
                    crossfade(true)
                    // The later call sets the crossfade duration to 200 ms.
                    crossfade(200)
                    placeholder(R.drawable.ic_placeholder)
                    error(R.drawable.ic_placeholder)
                    transformations(CircleCropTransformation())
                }
                binding.tvProfileNickname.text = profile.userData.userName
            }
        }
        binding.btnSettingsTerms.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_link))))
        }
        binding.btnSettingsPrivacyPolicy.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_link))))
        }
        binding.btnSettingsSupport.setOnClickListener {
            // The recipient comes from the support_mail string parsed as the intent's data URI,
            // with a fixed subject line.
            startActivity(Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse(getString(R.string.support_mail))
                putExtra(Intent.EXTRA_SUBJECT, "Locator problem")
            })
        }
        binding.btnProfileLogout.setOnClickListener {
            // Logout runs in the background, so navigation to auth happens without waiting for it
            // to finish.
            viewModel.logOut()
            (activity as MainActivity).findNavController(R.id.mainFragmentContainer)
                .navigate(NavSystemDirections.actionGlobalToAuth())
        }
        binding.clProfile.setOnClickListener {
            setProfileImage.launch("image/*")
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment is started;
     * a null uri, as when the picker is cancelled, does nothing.
     */
    private val setProfileImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let {
            // The opened stream is handed off and closed by the view model after reading.
            requireContext().contentResolver.openInputStream(it)?.let { inputStream ->
                viewModel.updateAvatar(inputStream)
            }
        }
    }
}
