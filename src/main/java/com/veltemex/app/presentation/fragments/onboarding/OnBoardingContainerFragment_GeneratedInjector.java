/*
 * Declares the one method that injects dependencies into an OnBoardingContainerFragment.
 */
package com.veltemex.app.presentation.fragments.onboarding;

public interface OnBoardingContainerFragment_GeneratedInjector {
    void injectOnBoardingContainerFragment(OnBoardingContainerFragment onBoardingContainerFragment);
}
