/*
 * Passes the subscription-opened event from the onboarding fragment to the onboarding repository,
 * keeping no state of its own.
 */
package com.veltemex.app.presentation.fragments.onboarding

import androidx.lifecycle.ViewModel
import com.veltemex.app.data.repository.OnboardingRepository
import javax.inject.Inject

class OnBoardingPremiumFeature0VM @Inject constructor(
    private val onboardingRepository: OnboardingRepository
) : ViewModel() {

    fun onSubscriptionOpen() {
        onboardingRepository.onSubscriptionOpen()
    }
}
