/*
 * Final onboarding paywall page that shows the subscription price from the host activity's view
 * model when one is available. The underlined continue button and the close icon do the same three
 * things in order: log a CLOSE_PREMIUM analytics event, clear the first-run flag, and ask
 * MainActivity to close the subscription screen.
 */
package com.veltemex.app.presentation.fragments.onboarding

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltemex.app.R
import com.veltemex.app.data.metric.AnalyticsManager
import com.veltemex.app.data.metric.Events
import com.veltemex.app.databinding.FragmentOnboardingSubscriptionBinding
import com.veltemex.app.presentation.activity.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OnBoardingSubscriptionFragment: Hilt_OnBoardingSubscriptionFragment() {

    /**
     * Field-injected by Hilt, so it is usable only from onAttach onward; both click handlers rely
     * on it.
     */
    @Inject lateinit var analyticsManager: AnalyticsManager

    private lateinit var binding: FragmentOnboardingSubscriptionBinding
    private val preferences by lazy {
        requireContext().getSharedPreferences("locator_preferences", Context.MODE_PRIVATE)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOnboardingSubscriptionBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.viewModel?.getPurchase()?.price?.let {
            // Reached only when the host is MainActivity and it has a purchase with a non-null
            // price; otherwise tvSubsInfo keeps its layout text.
            binding.tvSubsInfo.text = getString(R.string.label_benefit_four_s, it)
        }
        with(binding.btnContinue) {
            // OR keeps the existing paint flags and adds underlining.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        binding.btnContinue.setOnClickListener {
            analyticsManager.log(requireContext(), Events.CLOSE_PREMIUM.value, Events.CLOSE_PREMIUM.id)
            preferences.edit()
                .putBoolean("is_first_run", false).apply()
            (activity as? MainActivity)?.onSubscriptionsClose()
        }

        binding.ivClose.setOnClickListener {
            analyticsManager.log(requireContext(), Events.CLOSE_PREMIUM.value, Events.CLOSE_PREMIUM.id)
            preferences.edit()
                .putBoolean("is_first_run", false).apply()
            (activity as? MainActivity)?.onSubscriptionsClose()
        }
    }
}
