/*
 * Runs an onboarding ViewPager2 and changes the next button and the links row depending on which
 * position is selected, with positions 2 and 3 handled specially. The next button moves the pager
 * forward. Once it passes position 2, the button records that the first run is finished and asks
 * the hosting activity to buy a subscription. A flag is set whenever the view model's
 * onSubscriptionOpenEvent flow emits. onResume consumes that flag, asks MainActivity for an
 * interstitial, and moves to position 3 when isNonOrganic() is true.
 */
package com.veltemex.app.presentation.fragments.onboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.veltemex.app.R
import com.veltemex.app.additional.AdVisibilityChanger
import com.veltemex.app.additional.isNonOrganic
import com.veltemex.app.databinding.FragmentOnboardingContainerBinding
import com.veltemex.app.presentation.activity.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class OnBoardingContainerFragment :
    Hilt_OnBoardingContainerFragment(R.layout.fragment_onboarding_container) {
    private val preferences by lazy {
        requireContext().getSharedPreferences(
            "locator_preferences",
            Context.MODE_PRIVATE
        )
    }

    private lateinit var binding: FragmentOnboardingContainerBinding
    private val onboardingAdapter by lazy { OnBoardingAdapter(requireActivity()) }
    /**
     * Mirrors the selected pager position, written by onPageSelected and pre-incremented by the
     * next button, which clamps it back to 2 once it goes past 2.
     */
    private var currentPage = 0
    val viewModel: OnBoardingContainerVM by viewModels()

    /**
     * Set by the onSubscriptionOpenEvent collector and cleared in onResume, so each emission
     * triggers the onResume follow-up at most once.
     */
    private var isSubscriptionBsOpen = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigns the lateinit binding, which onViewCreated and onResume read; touching it before
        // this point throws.
        binding = FragmentOnboardingContainerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.vpOnboarding.adapter = onboardingAdapter

        binding.vpOnboarding.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPage = position
                // On position 2, swiping is disabled. If isNonOrganic() is true, both the links
                // row and the next button are hidden. Otherwise the links are shown and the button
                // is relabelled to subscribe.
                if (position == 2) {
                    binding.vpOnboarding.isUserInputEnabled = false
                    if (requireContext().isNonOrganic()) {
                        binding.llUnboardingLinksBox.visibility = View.GONE
                        binding.btnOnboardingNext.visibility = View.GONE
                    } else {
                        binding.llUnboardingLinksBox.visibility = View.VISIBLE
                        binding.btnOnboardingNext.text = getString(R.string.label_button_unboarding_subscribe)
                    }

                    viewModel.sendEvent(requireContext(), requireContext().isNonOrganic())
                } else if (position == 3) {
                    // Position 3 always shows the links and the subscribe-labelled button,
                    // regardless of isNonOrganic().
                    binding.vpOnboarding.isUserInputEnabled = false
                    binding.llUnboardingLinksBox.visibility = View.VISIBLE
                    binding.btnOnboardingNext.text = getString(R.string.label_button_unboarding_subscribe)
                    binding.btnOnboardingNext.visibility = View.VISIBLE

                    viewModel.sendEvent(requireContext(), requireContext().isNonOrganic())
                } else {
                    // Any other position hides the links and shows the button, but leaves its
                    // current text as it is.
                    binding.llUnboardingLinksBox.visibility = View.GONE
                    binding.btnOnboardingNext.visibility = View.VISIBLE
                }
                super.onPageSelected(position)
            }
        })
        binding.btnOnboardingNext.apply {
            setOnClickListener {
                // Worked case: on position 2, a click makes currentPage 3 and requests position 3.
                // Because 3 is greater than 2, the counter is reset to 2, is_first_run is stored
                // as false, and buySubscription is called.
                binding.vpOnboarding.setCurrentItem(++currentPage, true)
                if (currentPage > 2) {
                    currentPage = 2

                    // SharedPreferences.apply commits the change in memory straight away and
                    // writes it to disk asynchronously.
                    preferences.edit().apply {
                        putBoolean("is_first_run", false)
                        apply()
                    }

                    (activity as? AdVisibilityChanger)?.buySubscription()
                }
            }
        }

        // Both links open a URL taken from a string resource with an ACTION_VIEW intent.
        binding.tvTermsOfUse.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.terms_link))
                )
            )
        }

        binding.tvPrivacyPolicy.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.privacy_link))
                )
            )
        }

        val lifecycleOwner = viewLifecycleOwner
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED and cancels
        // collection below that state.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.onSubscriptionOpenEvent.flowWithLifecycle(
                lifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            ).collectLatest {
                isSubscriptionBsOpen = true
            }
        }

    }

    override fun onResume() {
        super.onResume()

        // The flag is acted on only at the next resume after the event, not at the moment it is
        // emitted.
        if (isSubscriptionBsOpen) {
            isSubscriptionBsOpen = false
            (activity as? MainActivity)?.showInterAdIfNonOrganic()

            if (requireContext().isNonOrganic()) {
                binding.vpOnboarding.setCurrentItem(3, true)
            }
        }

    }

}
