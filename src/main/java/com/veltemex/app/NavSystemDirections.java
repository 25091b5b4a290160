package com.veltemex.app;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Global actions of the main graph (nav_system). Each one is reachable from every destination in
 * that graph, nested graphs included.
 */
public class NavSystemDirections {
  private NavSystemDirections() {
  }

  /**
   * Pops the splash screen on the way.
   */
  public static NavDirections actionGlobalToOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_global_to_onboarding);
  }

  /**
   * Clears the back stack down to the main graph before opening the auth graph.
   */
  public static NavDirections actionGlobalToAuth() {
    return new ActionOnlyNavDirections(R.id.action_global_to_auth);
  }

  /**
   * Clears the back stack down to the main graph before opening home.
   */
  public static NavDirections actionGlobalToHome() {
    return new ActionOnlyNavDirections(R.id.action_global_to_home);
  }

  public static NavDirections actionGlobalToSubscription() {
    return new ActionOnlyNavDirections(R.id.action_global_to_subscription);
  }

  public static NavDirections actionGlobalToCodeSharing() {
    return new ActionOnlyNavDirections(R.id.action_global_to_code_sharing);
  }

  public static NavDirections actionGlobalToCodeAdding() {
    return new ActionOnlyNavDirections(R.id.action_global_to_code_adding);
  }
}
