/*
 * Sets a DisabledContactsFragment's adapter and navigation fields directly; each helper overwrites
 * one field, and the two are independent of call order.
 */
package unnamed;

public final class TargetMembersInjector {
  public static void injectAdapter(
      DisabledContactsFragment disabledContactsFragment, DiffAdapter diffAdapter) {
    disabledContactsFragment.adapter = diffAdapter;
  }

  public static void injectNavigation(
      DisabledContactsFragment disabledContactsFragment,
      FragmentModeNavigator fragmentModeNavigator) {
    disabledContactsFragment.navigation = fragmentModeNavigator;
  }
}
