/*
 * Declares the one method that injects dependencies into a CodeSharingFragment.
 */
package com.veltemex.app.presentation.fragments.code.sharing;

public interface CodeSharingFragment_GeneratedInjector {
    void injectCodeSharingFragment(CodeSharingFragment codeSharingFragment);
}
