/*
 * Declares the one method that injects dependencies into an OnBoardingPremiumFeature2Fragment
 * instance.
 */
package com.veltemex.app.presentation.fragments.onboarding;

public interface OnBoardingPremiumFeature2Fragment_GeneratedInjector {
    void injectOnBoardingPremiumFeature2Fragment(
            OnBoardingPremiumFeature2Fragment onBoardingPremiumFeature2Fragment);
}
