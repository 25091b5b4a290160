/*
 * Supplies navigation actions for the sign-in screen as NavDirections that carry an action id and
 * no arguments.
 */
package com.veltemex.app.presentation.fragments.auth.signin;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.veltemex.app.NavAuthorizationDirections;
import com.veltemex.app.R;

public class SignInFragmentDirections {
  private SignInFragmentDirections() {
  }

  public static NavDirections actionLoginFragmentToAuthorizationFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_authorizationFragment);
  }

  /**
   * Delegates to NavAuthorizationDirections, so this screen also exposes the shared global
   * authorization action.
   */
  public static NavDirections actionGlobalAuthorization() {
    return NavAuthorizationDirections.actionGlobalAuthorization();
  }
}
