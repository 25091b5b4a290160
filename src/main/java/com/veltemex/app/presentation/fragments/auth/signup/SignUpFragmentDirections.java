/*
 * Supplies navigation actions for the sign-up screen, each a NavDirections holding only an action
 * id.
 */
package com.veltemex.app.presentation.fragments.auth.signup;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.veltemex.app.NavAuthorizationDirections;
import com.veltemex.app.R;

public class SignUpFragmentDirections {
  private SignUpFragmentDirections() {
  }

  public static NavDirections actionAuthorizationFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_authorizationFragment_to_loginFragment);
  }

  /**
   * Returns the same global authorization action as the sign-in screen, taken from
   * NavAuthorizationDirections.
   */
  public static NavDirections actionGlobalAuthorization() {
    return NavAuthorizationDirections.actionGlobalAuthorization();
  }
}
