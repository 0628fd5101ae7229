/*
 * Sets each dependency of an AfterCallFragment by writing straight into its field, one static
 * method per field, with no provider lookups or checks of its own. The caller chooses the order
 * and supplies the values, and nothing here stops a field from being left unset or set to null.
 * Seven of the methods take a Provider3 rather than an object, so what the fragment receives there
 * is the provider, not an instance.
 */
package unnamed;

public final class AfterCallFragmentMembersInjector {
  public static void injectActivityNavigation(AfterCallFragment instance, ContactActionRouter2 activityNavigation) {
    instance.activityNavigation = activityNavigation;
  }

  public static void injectAnalyticsUserPropertyTracker(AfterCallFragment instance,
      AnalyticsTracker4 analyticsUserPropertyTracker) {
    instance.analyticsUserPropertyTracker = analyticsUserPropertyTracker;
  }

  /**
   * This method calls nothing on the provider, so no AfterCallBlockViewHolder is created here.
   */
  public static void injectBlockControllerProvider(AfterCallFragment instance,
      Provider3<AfterCallBlockViewHolder> blockControllerProvider) {
    instance.blockControllerProvider = blockControllerProvider;
  }

  public static void injectContactMeetingsDelegate(AfterCallFragment instance,
      ContactMeetingCreatedDelegate contactMeetingsDelegate) {
    instance.contactMeetingsDelegate = contactMeetingsDelegate;
  }

  public static void injectDetailsControllerProvider(AfterCallFragment instance,
      Provider3<AfterCallDetailsController> detailsControllerProvider) {
    instance.detailsControllerProvider = detailsControllerProvider;
  }

  public static void injectMessageControllerProvider(AfterCallFragment instance,
      Provider3<AfterCallMessageView> messageControllerProvider) {
    instance.messageControllerProvider = messageControllerProvider;
  }

  /**
   * navigation receives a ContactCallContract, while activityNavigation receives a
   * ContactActionRouter2; the two are separate fields.
   */
  public static void injectNavigation(AfterCallFragment instance, ContactCallContract navigation) {
    instance.navigation = navigation;
  }

  public static void injectNoteControllerProvider(AfterCallFragment instance,
      Provider3<CallNoteViewHolder> noteControllerProvider) {
    instance.noteControllerProvider = noteControllerProvider;
  }

  public static void injectReminderTabControllerProvider(AfterCallFragment instance,
      Provider3<AfterCallRemindView> reminderTabControllerProvider) {
    instance.reminderTabControllerProvider = reminderTabControllerProvider;
  }

  public static void injectRxPermissions(AfterCallFragment instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }

  /**
   * The field named viewModelFactory receives a SubscriptionPaywallHandler; the parameter type,
   * not the name, says what is stored.
   */
  public static void injectViewModelFactory(AfterCallFragment instance, SubscriptionPaywallHandler viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSubscriptionViewDelegate(AfterCallFragment instance,
      SubscriptionLimitsPresenter subscriptionViewDelegate) {
    instance.subscriptionViewDelegate = subscriptionViewDelegate;
  }

  public static void injectTagControllerProvider(AfterCallFragment instance,
      Provider3<AfterCallTagController> tagControllerProvider) {
    instance.tagControllerProvider = tagControllerProvider;
  }

  public static void injectTaskTabControllerProvider(AfterCallFragment instance,
      Provider3<AfterCallTasksDelegate> taskTabControllerProvider) {
    instance.taskTabControllerProvider = taskTabControllerProvider;
  }

  /**
   * Passes an IssueEventListener into the field named contactActionsHelper.
   */
  public static void injectContactActionsHelper(AfterCallFragment instance, IssueEventListener contactActionsHelper) {
    instance.contactActionsHelper = contactActionsHelper;
  }
}
