/*
 * Supplies the start screen's navigation actions as argument-free NavDirections built from R
 * action ids; the global authorization action comes from NavAuthorizationDirections instead.
 */
package com.veltemex.app.presentation.fragments.start;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.veltemex.app.NavAuthorizationDirections;
import com.veltemex.app.R;

public class StartFragmentDirections {
  /**
   * Private constructor keeps this class a holder of static methods.
   */
  private StartFragmentDirections() {
  }

  public static NavDirections actionGlobalAuthorization() {
    return NavAuthorizationDirections.actionGlobalAuthorization();
  }

  public static NavDirections actionStartFragmentToAuthorizationFragment() {
    return new ActionOnlyNavDirections(R.id.action_startFragment_to_authorizationFragment);
  }

  public static NavDirections actionStartFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_startFragment_to_loginFragment);
  }
}
