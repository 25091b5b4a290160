/*
 * Declares the single method that injects dependencies into a MainActivity.
 */
package com.veltemex.app.presentation.activity;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
