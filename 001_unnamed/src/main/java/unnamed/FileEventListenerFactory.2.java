package unnamed;

public final class FileEventListenerFactory implements TypedProvider<FileEventListener> {
  /**
   * Delegates to provideNavigationController, then applies the not-null provides check.
   */
  public static FileEventListener provide(NavigationProviders navigationProviders,
      FileNavigator fileNavigator) {
    return Preconditions3.checkNotNullFromProvides(navigationProviders.provideNavigationController(fileNavigator));
  }
}
