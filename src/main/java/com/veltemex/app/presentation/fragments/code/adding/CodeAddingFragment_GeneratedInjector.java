/*
 * Declares the one method that injects dependencies into a CodeAddingFragment.
 */
package com.veltemex.app.presentation.fragments.code.adding;

public interface CodeAddingFragment_GeneratedInjector {
    void injectCodeAddingFragment(CodeAddingFragment codeAddingFragment);
}
