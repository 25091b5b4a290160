/*
 * Shows a premium-feature onboarding page. onCreateView restyles the included paywall block, and
 * onViewCreated wires its buttons. The main button clears the first-run flag, starts a purchase
 * through the host activity, then reports the opening to the view model. The terms label opens a
 * link.
 */
package com.veltemex.app.presentation.fragments.onboarding

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.veltemex.app.R
import com.veltemex.app.additional.AdVisibilityChanger
import com.veltemex.app.databinding.FragmentOnBoardingPremiumFeature2Binding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnBoardingPremiumFeature2Fragment : Hilt_OnBoardingPremiumFeature2Fragment() {

    /**
     * Lazy so the Context is read only after attach; OnBoardingSubscriptionFragment writes the
     * same file and is_first_run key.
     */
    private val preferences by lazy {
        requireContext().getSharedPreferences("locator_preferences", Context.MODE_PRIVATE)
    }

    val viewModel by viewModels<OnBoardingPremiumFeature2VM>()

    lateinit var binding: FragmentOnBoardingPremiumFeature2Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOnBoardingPremiumFeature2Binding.inflate(inflater, container, false)
        binding.include2.apply {
            btnTryForFree.text = getString(R.string.start_now)
            tvPremiumFeature.setTextColor(Color.parseColor("#FB7D06"))
            tvSecuredByGoogle.visibility = View.GONE
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.include2.apply {
            btnTryForFree.setOnClickListener {
                // Saved before the purchase call; apply() updates the in-memory value at once and
                // writes to disk in the background.
                preferences.edit()
                    .putBoolean("is_first_run", false).apply()
                (activity as AdVisibilityChanger).buySubscription()
                // Runs after buySubscription returns; the host activity must implement
                // AdVisibilityChanger, since the hard cast throws otherwise.
                viewModel.onSubscriptionOpen()
            }
            tvTermsCondition.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(getString(R.string.terms_link))
                })
            }
        }

    }
}
