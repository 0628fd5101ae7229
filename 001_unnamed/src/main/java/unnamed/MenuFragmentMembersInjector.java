/*
 * Fills nine fields of a MenuFragment from providers passed in at construction. create and the
 * constructor only store the providers, and nothing is resolved until injectMembers. That method
 * takes one value from each provider and writes it through the matching static method, in the
 * order the fields are declared. Each static method writes its field directly and can be used
 * alone when a caller already holds the value.
 */
package unnamed;

import ai.sync.calls.billing.SubscriptionBilling;
import ai.sync.calls.common.helper.ZendeskHelper;
import ai.sync.calls.purchase.ui.PurchaseNavigator;

public final class MenuFragmentMembersInjector implements MembersInjector<MenuFragment> {
  /**
   * Several providers are named after the fields they fill rather than their types:
   * navigationProvider gives a SuggestedNotesView, purchasesManagerProvider a BillingRepository,
   * and userSettingsProvider a UserSessionStorage.
   */
  private final Provider2<ContactActionRouter2> activityNavigationProvider;

  private final Provider2<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider2<AnalyticsLogger4> dataDogTrackerProvider;

  private final Provider2<SuggestedNotesView> navigationProvider;

  private final Provider2<PurchaseNavigator> purchaseSubscriptionRouterProvider;

  private final Provider2<BillingRepository> purchasesManagerProvider;

  private final Provider2<SubscriptionBilling> subscriptionStateManagerProvider;

  private final Provider2<UserSessionStorage> userSettingsProvider;

  private final Provider2<ZendeskHelper> zendeskHelperProvider;

  public MenuFragmentMembersInjector(Provider2<ContactActionRouter2> activityNavigationProvider,
      Provider2<AnalyticsTracker> analyticsTrackerProvider,
      Provider2<AnalyticsLogger4> dataDogTrackerProvider,
      Provider2<SuggestedNotesView> navigationProvider,
      Provider2<PurchaseNavigator> purchaseSubscriptionRouterProvider,
      Provider2<BillingRepository> purchasesManagerProvider,
      Provider2<SubscriptionBilling> subscriptionStateManagerProvider,
      Provider2<UserSessionStorage> userSettingsProvider,
      Provider2<ZendeskHelper> zendeskHelperProvider) {
    this.activityNavigationProvider = activityNavigationProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.dataDogTrackerProvider = dataDogTrackerProvider;
    this.navigationProvider = navigationProvider;
    this.purchaseSubscriptionRouterProvider = purchaseSubscriptionRouterProvider;
    this.purchasesManagerProvider = purchasesManagerProvider;
    this.subscriptionStateManagerProvider = subscriptionStateManagerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.zendeskHelperProvider = zendeskHelperProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector<MenuFragment>; the
   * argument order is the constructor's.
   */
  public static MembersInjector<MenuFragment> create(Provider2<ContactActionRouter2> activityNavigationProvider,
      Provider2<AnalyticsTracker> analyticsTrackerProvider,
      Provider2<AnalyticsLogger4> dataDogTrackerProvider,
      Provider2<SuggestedNotesView> navigationProvider,
      Provider2<PurchaseNavigator> purchaseSubscriptionRouterProvider,
      Provider2<BillingRepository> purchasesManagerProvider,
      Provider2<SubscriptionBilling> subscriptionStateManagerProvider,
      Provider2<UserSessionStorage> userSettingsProvider,
      Provider2<ZendeskHelper> zendeskHelperProvider) {
    return new MenuFragmentMembersInjector(activityNavigationProvider, analyticsTrackerProvider, dataDogTrackerProvider, navigationProvider, purchaseSubscriptionRouterProvider, purchasesManagerProvider, subscriptionStateManagerProvider, userSettingsProvider, zendeskHelperProvider);
  }

  /**
   * Calls each provider once per injection, so a provider that yields new objects gives each
   * fragment its own. Values are written without null checks, and a throwing provider leaves the
   * fields after it as they were.
   */
  @Override
  public void injectMembers(MenuFragment instance) {
    injectActivityNavigation(instance, activityNavigationProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectDataDogTracker(instance, dataDogTrackerProvider.get());
    injectNavigation(instance, navigationProvider.get());
    injectPurchaseSubscriptionRouter(instance, purchaseSubscriptionRouterProvider.get());
    injectPurchasesManager(instance, purchasesManagerProvider.get());
    injectSubscriptionStateManager(instance, subscriptionStateManagerProvider.get());
    injectUserSettings(instance, userSettingsProvider.get());
    injectZendeskHelper(instance, zendeskHelperProvider.get());
  }

  public static void injectActivityNavigation(MenuFragment instance, ContactActionRouter2 activityNavigation) {
    instance.activityNavigation = activityNavigation;
  }

  public static void injectAnalyticsTracker(MenuFragment instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * Sets the field from an AnalyticsLogger4, which is separate from the AnalyticsTracker set by
   * injectAnalyticsTracker.
   */
  public static void injectDataDogTracker(MenuFragment instance, AnalyticsLogger4 dataDogTracker) {
    instance.dataDogTracker = dataDogTracker;
  }

  /**
   * The field named navigation receives a SuggestedNotesView, while activityNavigation receives a
   * ContactActionRouter2.
   */
  public static void injectNavigation(MenuFragment instance, SuggestedNotesView navigation) {
    instance.navigation = navigation;
  }

  public static void injectPurchaseSubscriptionRouter(MenuFragment instance,
      PurchaseNavigator purchaseSubscriptionRouter) {
    instance.purchaseSubscriptionRouter = purchaseSubscriptionRouter;
  }

  public static void injectPurchasesManager(MenuFragment instance, BillingRepository purchasesManager) {
    instance.purchasesManager = purchasesManager;
  }

  /**
   * subscriptionStateManager and purchasesManager are distinct fields: one gets a
   * SubscriptionBilling, the other a BillingRepository.
   */
  public static void injectSubscriptionStateManager(MenuFragment instance,
      SubscriptionBilling subscriptionStateManager) {
    instance.subscriptionStateManager = subscriptionStateManager;
  }

  public static void injectUserSettings(MenuFragment instance, UserSessionStorage userSettings) {
    instance.userSettings = userSettings;
  }

  /**
   * Last in the injectMembers order, so it is written only after the eight fields before it.
   */
  public static void injectZendeskHelper(MenuFragment instance, ZendeskHelper zendeskHelper) {
    instance.zendeskHelper = zendeskHelper;
  }
}
