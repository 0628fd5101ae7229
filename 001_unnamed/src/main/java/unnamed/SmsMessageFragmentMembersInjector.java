/*
 * Assigns the given MessageCallback straight to the fragment's navigation field; nothing is
 * resolved or checked.
 */
package unnamed;

import ai.sync.calls.businesscard.feature.smsmessage.SmsMessageFragment;

public final class SmsMessageFragmentMembersInjector {
  public static void injectNavigation(SmsMessageFragment instance, MessageCallback eagerInstance) {
    instance.navigation = eagerInstance;
  }
}
