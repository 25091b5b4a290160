/*
 * Declares the one method that injects dependencies into an OnBoardingFirstFragment.
 */
package com.veltemex.app.presentation.fragments.onboarding;

public interface OnBoardingFirstFragment_GeneratedInjector {
    void injectOnBoardingFirstFragment(OnBoardingFirstFragment onBoardingFirstFragment);
}
