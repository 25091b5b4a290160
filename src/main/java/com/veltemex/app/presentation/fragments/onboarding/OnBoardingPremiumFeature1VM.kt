/*
 * Forwards each subscription-open event from the onboarding premium screen straight to the
 * injected onboarding repository.
 */
package com.veltemex.app.presentation.fragments.onboarding

import androidx.lifecycle.ViewModel
import com.veltemex.app.data.repository.OnboardingRepository
import javax.inject.Inject

class OnBoardingPremiumFeature1VM @Inject constructor(
    private val onboardingRepository: OnboardingRepository
) : ViewModel() {

    fun onSubscriptionOpen(){
        onboardingRepository.onSubscriptionOpen()
    }
}
