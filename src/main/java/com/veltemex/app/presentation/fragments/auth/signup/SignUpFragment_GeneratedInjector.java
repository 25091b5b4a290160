/*
 * Declares the one method that injects dependencies into a SignUpFragment.
 */
package com.veltemex.app.presentation.fragments.auth.signup;

public interface SignUpFragment_GeneratedInjector {
    void injectSignUpFragment(SignUpFragment signUpFragment);
}
