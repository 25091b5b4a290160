/*
 * Declares one injection entry point receiving a SettingsFragment instance.
 */
package com.veltemex.app.presentation.fragments.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
