/*
 * Asks the fragment view-model factory to build the SIM card picker navigation for the given
 * fragment and router, and returns it after the not-null check.
 */
package unnamed;

public final class SimCardPickerNavigationFactory {
  public static SimCardPickerView provide(FragmentViewModelFactory factory,
      SimCardPickerFragment fragment, ContactActionRouter2 router) {
    return Preconditions3.checkNotNullFromProvides(factory.createNavigation(fragment, router));
  }
}
