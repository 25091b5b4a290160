/*
 * View model that passes the premium page's subscription-opened signal straight to
 * OnboardingRepository and holds no state.
 */
package com.veltemex.app.presentation.fragments.onboarding

import androidx.lifecycle.ViewModel
import com.veltemex.app.data.repository.OnboardingRepository
import javax.inject.Inject

class OnBoardingPremiumFeature2VM @Inject constructor(
    private val onboardingRepository: OnboardingRepository
): ViewModel() {

    fun onSubscriptionOpen() {
        onboardingRepository.onSubscriptionOpen()
    }
}
