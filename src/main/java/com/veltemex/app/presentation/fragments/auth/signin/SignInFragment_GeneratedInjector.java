/*
 * Declares the one method that injects dependencies into a SignInFragment.
 */
package com.veltemex.app.presentation.fragments.auth.signin;

public interface SignInFragment_GeneratedInjector {
    void injectSignInFragment(SignInFragment signInFragment);
}
