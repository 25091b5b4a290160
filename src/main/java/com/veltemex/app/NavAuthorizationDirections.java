package com.veltemex.app;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Global actions of the authorization graph (nav_authorization). The screens' own directions
 * classes delegate here.
 */
public class NavAuthorizationDirections {
  private NavAuthorizationDirections() {
  }

  /**
   * Opens the sign-up screen from any screen of the authorization graph.
   */
  public static NavDirections actionGlobalAuthorization() {
    return new ActionOnlyNavDirections(R.id.action_global_authorization);
  }
}
