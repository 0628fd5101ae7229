package unnamed;

public final class FileEventListenerFactory implements TypedProvider<FileEventListener> {
    public static FileEventListener provideFileEventListener(FileTypeAdapter fileTypeAdapter, FileNavigator fileNavigator) {
        // Builds a new listener from the adapter for the given navigator on every call.
        return Preconditions3.checkNotNull(fileTypeAdapter.toNavigation(fileNavigator));
    }
}
