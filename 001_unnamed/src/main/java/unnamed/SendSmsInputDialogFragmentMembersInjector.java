/*
 * Sets the subscriptionStateManager field of a SendSmsInputDialogFragment to the given
 * SubscriptionBilling, replacing any earlier value.
 */
package unnamed;

import ai.sync.calls.billing.SubscriptionBilling;

public final class SendSmsInputDialogFragmentMembersInjector {
    public static void injectBilling(SendSmsInputDialogFragment sendSmsInputDialogFragment, SubscriptionBilling subscriptionBilling) {
        sendSmsInputDialogFragment.subscriptionStateManager = subscriptionBilling;
    }
}
