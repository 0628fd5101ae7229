/*
 * Static setters that place an AnalyticsTracker and a FragmentNavigator2 into the analyticsTracker
 * and navigator fields of a ContactDetailFragment.
 */
package unnamed;

public final class InjectorHelper implements MemberInjection<ContactDetailFragment> {
  public static void injectSettings(final ContactDetailFragment instance,
      final AnalyticsTracker setting) {
    instance.analyticsTracker = setting;
  }

  public static void injectNavigator(final ContactDetailFragment instance,
      final FragmentNavigator2 navigator) {
    instance.navigator = navigator;
  }
}
