/*
 * Supplies BusinessCardDelegate instances to a provider-based dependency graph. The factory is
 * built, through create or the constructor, from thirteen Provider2 handles, one for each
 * constructor argument of BusinessCardDelegate. Each get call asks every provider for its current
 * value and passes those values to provide, which constructs a new delegate, so the factory keeps
 * no delegate of its own. provide can also be called directly when the dependencies are already
 * resolved.
 */
package unnamed;

import ai.sync.calls.billing.SubscriptionBilling;
import ai.sync.fullreport.purchases.IBillingManager;

import android.content.Context;

public final class BillingViewModelFactory2 implements TypedProvider<BusinessCardDelegate> {
    /**
     * The fields are declared in a different order from the constructor parameters. Only the
     * parameter order matters, and the constructor, create and provide all share that one order.
     */
    public final Provider2<CurrentActivityTracker> currentActivityTrackerProvider;
    public final Provider2<ContactRepository4> contactRepositoryProvider;
    public final Provider2<ContactRepository2> contactsRepositoryProvider;
    public final Provider2<UserSessionStorage> userSessionStorageProvider;
    public final Provider2<SmsStatusNotifier> smsStatusNotifierProvider;
    public final Provider2<BusinessCardStateProvider> businessCardStateProviderProvider;
    public final Provider2<EventTracker2> eventTrackerProvider;
    /**
     * Supplies the SubscriptionBilling value, which goes last to BusinessCardDelegate.
     */
    public final Provider2<SubscriptionBilling> billingEventHandlerProvider;
    public final Provider2<IBillingManager> billingManagerProvider;
    public final Provider2<PhoneNumberHelper> phoneNumberHelperProvider;
    public final Provider2<CallRepository2> callRepositoryProvider;
    public final Provider2<SmsSender> smsSenderProvider;
    public final Provider2<Context> contextProvider;

    /**
     * Only stores the providers and queries none of them, so nothing is resolved until get runs.
     */
    public BillingViewModelFactory2(Provider2<Context> contextProvider, Provider2<ContactRepository2> contactsRepositoryProvider, Provider2<CallRepository2> callRepositoryProvider, Provider2<ContactRepository4> contactRepositoryProvider, Provider2<PhoneNumberHelper> phoneNumberHelperProvider, Provider2<EventTracker2> eventTrackerProvider, Provider2<BusinessCardStateProvider> businessCardStateProviderProvider, Provider2<SmsStatusNotifier> smsStatusNotifierProvider, Provider2<SmsSender> smsSenderProvider, Provider2<IBillingManager> billingManagerProvider, Provider2<UserSessionStorage> userSessionStorageProvider, Provider2<CurrentActivityTracker> currentActivityTrackerProvider, Provider2<SubscriptionBilling> billingEventHandlerProvider) {
        this.contextProvider = contextProvider;
        this.contactsRepositoryProvider = contactsRepositoryProvider;
        this.callRepositoryProvider = callRepositoryProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.phoneNumberHelperProvider = phoneNumberHelperProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.businessCardStateProviderProvider = businessCardStateProviderProvider;
        this.smsStatusNotifierProvider = smsStatusNotifierProvider;
        this.smsSenderProvider = smsSenderProvider;
        this.billingManagerProvider = billingManagerProvider;
        this.userSessionStorageProvider = userSessionStorageProvider;
        this.currentActivityTrackerProvider = currentActivityTrackerProvider;
        this.billingEventHandlerProvider = billingEventHandlerProvider;
    }

    /**
     * Static entry point, equivalent to calling the constructor with the same arguments in the
     * same order.
     */
    public static BillingViewModelFactory2 create(Provider2<Context> contextProvider, Provider2<ContactRepository2> contactsRepositoryProvider, Provider2<CallRepository2> callRepositoryProvider, Provider2<ContactRepository4> contactRepositoryProvider, Provider2<PhoneNumberHelper> phoneNumberHelperProvider, Provider2<EventTracker2> eventTrackerProvider, Provider2<BusinessCardStateProvider> businessCardStateProviderProvider, Provider2<SmsStatusNotifier> smsStatusNotifierProvider, Provider2<SmsSender> smsSenderProvider, Provider2<IBillingManager> billingManagerProvider, Provider2<UserSessionStorage> userSessionStorageProvider, Provider2<CurrentActivityTracker> currentActivityTrackerProvider, Provider2<SubscriptionBilling> billingEventHandlerProvider) {
        return new BillingViewModelFactory2(contextProvider, contactsRepositoryProvider, callRepositoryProvider, contactRepositoryProvider, phoneNumberHelperProvider, eventTrackerProvider, businessCardStateProviderProvider, smsStatusNotifierProvider, smsSenderProvider, billingManagerProvider, userSessionStorageProvider, currentActivityTrackerProvider, billingEventHandlerProvider);
    }

    /**
     * Builds a new BusinessCardDelegate from already resolved dependencies, forwarding each
     * argument unchanged and in the same position.
     */
    public static BusinessCardDelegate provide(Context context, ContactRepository2 contactsRepository, CallRepository2 callRepository2, ContactRepository4 contactRepository4, PhoneNumberHelper phoneNumberHelper, EventTracker2 eventTracker, BusinessCardStateProvider businessCardStateProvider, SmsStatusNotifier smsStatusNotifier, SmsSender smsSender, IBillingManager billingManager, UserSessionStorage userSessionStorage, CurrentActivityTracker currentActivityTracker, SubscriptionBilling subscriptionBilling) {
        return new BusinessCardDelegate(context, contactsRepository, callRepository2, contactRepository4, phoneNumberHelper, eventTracker, businessCardStateProvider, smsStatusNotifier, smsSender, billingManager, userSessionStorage, currentActivityTracker, subscriptionBilling);
    }

    @Override // unnamed.TypedProvider
    public BusinessCardDelegate get() {
        // Java evaluates arguments left to right, so the providers are queried from
        // contextProvider through billingEventHandlerProvider, once each per call. If any provider
        // throws, the call stops before a delegate is built.
        return provide(this.contextProvider.get(), this.contactsRepositoryProvider.get(), this.callRepositoryProvider.get(), this.contactRepositoryProvider.get(), this.phoneNumberHelperProvider.get(), this.eventTrackerProvider.get(), this.businessCardStateProviderProvider.get(), this.smsStatusNotifierProvider.get(), this.smsSenderProvider.get(), this.billingManagerProvider.get(), this.userSessionStorageProvider.get(), this.currentActivityTrackerProvider.get(), this.billingEventHandlerProvider.get());
    }
}
