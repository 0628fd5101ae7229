package unnamed;

public final class SimCardPickerNavigationFactory implements TypedProvider<SimCardPickerNavigation> {
  /**
   * The factory builds navigation from the fragment and router, and the not-null provides check
   * follows.
   */
  public static SimCardPickerNavigation provide(FragmentViewModelFactory factory,
      SimCardPickerFragment fragment, ContactActionRouter2 router) {
    return Preconditions3.checkNotNullFromProvides(factory.createNavigation(fragment, router));
  }
}
