/*
 * Supplies a new SubscriptionStateObserver on each get(), built from the SubscriptionBilling that
 * the stored provider returns at that moment. The static create and newInstance methods give
 * callers the same two steps directly.
 */
package unnamed;

import ai.sync.calls.billing.SubscriptionBilling;

public final class BillingManagerFactory implements TypedProvider<SubscriptionStateObserver> {
    public final Provider2<SubscriptionBilling> billingProvider;

    public BillingManagerFactory(Provider2<SubscriptionBilling> provider) {
        this.billingProvider = provider;
    }

    public static BillingManagerFactory create(Provider2<SubscriptionBilling> provider) {
        return new BillingManagerFactory(provider);
    }

    public static SubscriptionStateObserver newInstance(SubscriptionBilling subscriptionBilling) {
        return new SubscriptionStateObserver(subscriptionBilling);
    }

    @Override
    public SubscriptionStateObserver get() {
        // Nothing is cached, so every call asks the provider again and constructs a fresh
        // observer.
        return newInstance(this.billingProvider.get());
    }
}
