/*
 * Offers two static routes to a FileEventListener. One converts a FileTypeAdapter with a
 * FileNavigator, and the other asks NavigationProviders; each result passes a Preconditions3 check
 * before being returned.
 */
package unnamed;

public final class FileEventListenerFactory {
    public static FileEventListener provideFileEventListener(FileTypeAdapter fileTypeAdapter, FileNavigator fileNavigator) {
        return Preconditions3.checkNotNull(fileTypeAdapter.toNavigation(fileNavigator));
    }

    public static FileEventListener provide(NavigationProviders navigationProviders,
        FileNavigator fileNavigator) {
        return Preconditions3.checkNotNullFromProvides(navigationProviders.provideNavigationController(fileNavigator));
    }
}
