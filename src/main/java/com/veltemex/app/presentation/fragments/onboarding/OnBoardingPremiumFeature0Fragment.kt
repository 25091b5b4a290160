/*
 * Shows one onboarding screen for the premium offer. Its main button is relabelled with the
 * start-now string. A tap on it clears the first-run flag in the "locator_preferences" store, asks
 * the hosting activity to start a subscription purchase, then reports the event to the view model.
 * A second link opens the terms address in whatever app handles a view intent.
 */
package com.veltemex.app.presentation.fragments.onboarding

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.veltemex.app.R
import com.veltemex.app.additional.AdVisibilityChanger
import com.veltemex.app.databinding.LayoutPremiumFeatures0Binding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnBoardingPremiumFeature0Fragment : Hilt_OnBoardingPremiumFeature0Fragment() {

    lateinit var binding: LayoutPremiumFeatures0Binding
    /**
     * Lazy, so the context is only required on the first click, when the fragment is attached.
     */
    private val preferences: SharedPreferences by lazy { requireContext().getSharedPreferences("locator_preferences", Context.MODE_PRIVATE) }

    val viewModel: OnBoardingPremiumFeature0VM by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Passes false because the fragment manager attaches the returned root itself.
        binding = LayoutPremiumFeatures0Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.include2.btnTryForFree.text = getString(R.string.start_now)
        binding.include2.btnTryForFree.setOnClickListener {
            // Uses apply, which persists in the background, so the flag is cleared before the
            // purchase flow starts.
            preferences.edit().putBoolean("is_first_run", false).apply()
            (activity as AdVisibilityChanger).buySubscription()
            viewModel.onSubscriptionOpen()
        }

        binding.include2.tvTermsCondition.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.terms_link))))
        }
    }
}
