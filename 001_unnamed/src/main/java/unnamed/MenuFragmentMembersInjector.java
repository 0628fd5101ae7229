package unnamed;

import ai.sync.calls.billing.SubscriptionBilling;
import ai.sync.calls.common.helper.ZendeskHelper;
import ai.sync.calls.purchase.ui.PurchaseNavigator;

/**
 * Static setters that write MenuFragment fields one by one. Each field must stay non-private and
 * keep the parameter's type, and no argument is checked.
 */
public final class MenuFragmentMembersInjector implements MembersInjector<MenuFragment> {
  public static void injectActivityNavigation(MenuFragment instance, ContactActionRouter2 activityNavigation) {
    instance.activityNavigation = activityNavigation;
  }

  public static void injectAnalyticsTracker(MenuFragment instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectDataDogTracker(MenuFragment instance, AnalyticsLogger4 dataDogTracker) {
    instance.dataDogTracker = dataDogTracker;
  }

  /**
   * The setter is named after the field, not the type: navigation takes a SuggestedNotesView, and
   * dataDogTracker takes an AnalyticsLogger4.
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

  public static void injectSubscriptionStateManager(MenuFragment instance,
      SubscriptionBilling subscriptionStateManager) {
    instance.subscriptionStateManager = subscriptionStateManager;
  }

  public static void injectUserSettings(MenuFragment instance, UserSessionStorage userSettings) {
    instance.userSettings = userSettings;
  }

  public static void injectZendeskHelper(MenuFragment instance, ZendeskHelper zendeskHelper) {
    instance.zendeskHelper = zendeskHelper;
  }
}
