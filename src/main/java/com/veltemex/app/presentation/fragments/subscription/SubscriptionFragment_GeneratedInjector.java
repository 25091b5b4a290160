/*
 * Declares one injection entry point receiving a SubscriptionFragment instance.
 */
package com.veltemex.app.presentation.fragments.subscription;

public interface SubscriptionFragment_GeneratedInjector {
  void injectSubscriptionFragment(SubscriptionFragment subscriptionFragment);
}
