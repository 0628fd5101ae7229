/*
 * Builds a SubscriptionPaywallHandler from billing, workspace prefs, a trial checker and a billing
 * repository, each held as a provider. The constructor and create only store the providers. get
 * resolves all four on every call and passes them to newInstance, so each call yields a new
 * handler.
 */
package unnamed;

import ai.sync.calls.billing.SubscriptionBilling;

public final class SubscriptionPaywallHandlerFactory implements TypedProvider<SubscriptionPaywallHandler> {
  public final Provider2<SubscriptionBilling> billingProvider;

  public final Provider2<WorkspacePrefs> prefsProvider;

  public final Provider2<SubscriptionTrialChecker> trialCheckerProvider;

  public final Provider2<BillingRepository> billingRepositoryProvider;

  public SubscriptionPaywallHandlerFactory(Provider2<SubscriptionBilling> billingProvider,
      Provider2<WorkspacePrefs> prefsProvider, Provider2<SubscriptionTrialChecker> trialCheckerProvider,
      Provider2<BillingRepository> billingRepositoryProvider) {
    this.billingProvider = billingProvider;
    this.prefsProvider = prefsProvider;
    this.trialCheckerProvider = trialCheckerProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  public static SubscriptionPaywallHandlerFactory create(Provider2<SubscriptionBilling> billingProvider,
      Provider2<WorkspacePrefs> prefsProvider, Provider2<SubscriptionTrialChecker> trialCheckerProvider,
      Provider2<BillingRepository> billingRepositoryProvider) {
    return new SubscriptionPaywallHandlerFactory(billingProvider, prefsProvider, trialCheckerProvider,
        billingRepositoryProvider);
  }

  /**
   * Static path for callers that already hold the four values. It calls the handler constructor
   * with no checks.
   */
  public static SubscriptionPaywallHandler newInstance(SubscriptionBilling billing,
      WorkspacePrefs prefs, SubscriptionTrialChecker trialChecker, BillingRepository billingRepository) {
    return new SubscriptionPaywallHandler(billing, prefs, trialChecker, billingRepository);
  }

  @Override
  public SubscriptionPaywallHandler get() {
    // Providers are resolved in constructor argument order: billing, prefs, trial checker, then
    // repository. A provider that throws stops the rest from being read.
    return newInstance(billingProvider.get(), prefsProvider.get(), trialCheckerProvider.get(), billingRepositoryProvider.get());
  }
}
