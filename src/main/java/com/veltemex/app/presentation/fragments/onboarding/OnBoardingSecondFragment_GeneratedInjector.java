/*
 * Declares one injection entry point taking an OnBoardingSecondFragment instance.
 */
package com.veltemex.app.presentation.fragments.onboarding;

public interface OnBoardingSecondFragment_GeneratedInjector {
  void injectOnBoardingSecondFragment(OnBoardingSecondFragment onBoardingSecondFragment);
}
