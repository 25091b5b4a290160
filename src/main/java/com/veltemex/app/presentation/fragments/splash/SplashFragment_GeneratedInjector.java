/*
 * Declares one injection entry point receiving a SplashFragment instance.
 */
package com.veltemex.app.presentation.fragments.splash;

public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
