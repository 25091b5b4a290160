/*
 * Declares one injection entry point that receives an OnBoardingSubscriptionFragment to fill in.
 */
package com.veltemex.app.presentation.fragments.onboarding;

public interface OnBoardingSubscriptionFragment_GeneratedInjector {
  void injectOnBoardingSubscriptionFragment(OnBoardingSubscriptionFragment onBoardingSubscriptionFragment);
}
