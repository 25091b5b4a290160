/*
 * Declares the one method that injects dependencies into an OnBoardingPremiumFeature1Fragment
 * instance.
 */
package com.veltemex.app.presentation.fragments.onboarding;

public interface OnBoardingPremiumFeature1Fragment_GeneratedInjector {
    void injectOnBoardingPremiumFeature1Fragment(
            OnBoardingPremiumFeature1Fragment onBoardingPremiumFeature1Fragment);
}
