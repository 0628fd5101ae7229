/*
 * Builds an SmsPresenter from seven stored providers: context, phone number helper, event tracker,
 * SMS sender, billing manager, contact call info loader and SMS status notifier. Each get() call
 * queries every provider once and builds a new SmsPresenter through newInstance, so nothing is
 * cached here. Whether the dependencies themselves are shared depends on what each provider
 * returns. The create method and the constructor are equivalent ways to build the factory. The
 * provider order in the constructor, in create and in get must stay aligned, because arguments are
 * matched only by position.
 */
package unnamed;

import ai.sync.fullreport.purchases.IBillingManager;

import android.content.Context;

public final class ServiceFactory3 implements TypedProvider<SmsPresenter> {
  public final Provider2<android.content.Context> contextProvider;

  public final Provider2<PhoneNumberHelper> getPhoneNumberHelperProvider;

  public final Provider2<EventTracker2> getEventTrackerProvider;

  public final Provider2<SmsSender> getSmsSenderProvider;

  public final Provider2<IBillingManager> billingManagerProvider;

  public final Provider2<ContactCallInfoLoader> contactCallInfoLoaderProvider;

  public final Provider2<SmsStatusNotifier> smsStatusNotifierProvider;

  public ServiceFactory3(
      Provider2<Context> contextProvider, Provider2<PhoneNumberHelper> getPhoneNumberHelperProvider,
      Provider2<EventTracker2> getEventTrackerProvider,
      Provider2<SmsSender> getSmsSenderProvider,
      Provider2<IBillingManager> billingManagerProvider,
      Provider2<ContactCallInfoLoader> contactCallInfoLoaderProvider,
      Provider2<SmsStatusNotifier> smsStatusNotifierProvider) {
    this.contextProvider = contextProvider;
    this.getPhoneNumberHelperProvider = getPhoneNumberHelperProvider;
    this.getEventTrackerProvider = getEventTrackerProvider;
    this.getSmsSenderProvider = getSmsSenderProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.contactCallInfoLoaderProvider = contactCallInfoLoaderProvider;
    this.smsStatusNotifierProvider = smsStatusNotifierProvider;
  }

  @Override
  public SmsPresenter get() {
    // The providers are queried left to right in the presenter's parameter order, so a provider
    // that fails stops the later ones from being called.
    return newInstance(contextProvider.get(), getPhoneNumberHelperProvider.get(), getEventTrackerProvider.get(), getSmsSenderProvider.get(), billingManagerProvider.get(), contactCallInfoLoaderProvider.get(), smsStatusNotifierProvider.get());
  }

  public static ServiceFactory3 create(
      Provider2<Context> contextProvider, Provider2<PhoneNumberHelper> getPhoneNumberHelperProvider,
      Provider2<EventTracker2> getEventTrackerProvider,
      Provider2<SmsSender> getSmsSenderProvider,
      Provider2<IBillingManager> billingManagerProvider,
      Provider2<ContactCallInfoLoader> contactCallInfoLoaderProvider,
      Provider2<SmsStatusNotifier> smsStatusNotifierProvider) {
    return new ServiceFactory3(contextProvider, getPhoneNumberHelperProvider, getEventTrackerProvider, getSmsSenderProvider, billingManagerProvider, contactCallInfoLoaderProvider, smsStatusNotifierProvider);
  }

  /**
   * Creates the presenter without any providers, so callers that already hold the dependencies can
   * skip the factory. The arguments go to the SmsPresenter constructor unchanged.
   */
  public static SmsPresenter newInstance(Context context, PhoneNumberHelper getPhoneNumberHelper,
      EventTracker2 getEventTracker, SmsSender getSmsSender, IBillingManager billingManager,
      ContactCallInfoLoader contactCallInfoLoader, SmsStatusNotifier smsStatusNotifier) {
    return new SmsPresenter(context, getPhoneNumberHelper, getEventTracker, getSmsSender, billingManager, contactCallInfoLoader, smsStatusNotifier);
  }
}
