/*
 * Declares the one method that injects dependencies into an OnBoardingPremiumFeature0Fragment
 * instance.
 */
package com.veltemex.app.presentation.fragments.onboarding;

public interface OnBoardingPremiumFeature0Fragment_GeneratedInjector {
    void injectOnBoardingPremiumFeature0Fragment(
            OnBoardingPremiumFeature0Fragment onBoardingPremiumFeature0Fragment);
}
