/*
 * Backs the onboarding container. It exposes the repository's subscription-open event stream and
 * logs one of two premium analytics events depending on the install source.
 */
package com.veltemex.app.presentation.fragments.onboarding

import android.content.Context

import androidx.lifecycle.ViewModel

import com.veltemex.app.data.metric.AnalyticsManager
import com.veltemex.app.data.metric.Events
import com.veltemex.app.data.repository.OnboardingRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class OnBoardingContainerVM @Inject constructor(
   private val analyticsManager: AnalyticsManager,
   onboardingRepository: OnboardingRepository
) : ViewModel() {
   val onSubscriptionOpenEvent: Flow<Unit> = onboardingRepository.onSubscriptionOpenEvent

   /**
    * Each call logs exactly one event: PREMIUM_NOTORGANIC when nonOrganic is true, PREMIUM_ORGANIC
    * otherwise. Both the event's value and its id are passed to the analytics manager.
    */
   fun sendEvent(context: Context, nonOrganic: Boolean) {
      if (nonOrganic) {
         analyticsManager.log(context, Events.PREMIUM_NOTORGANIC.value, Events.PREMIUM_NOTORGANIC.id)
      } else {
         analyticsManager.log(context, Events.PREMIUM_ORGANIC.value, Events.PREMIUM_ORGANIC.id)
      }
   }
}
