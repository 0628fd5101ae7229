package unnamed;

/**
 * The fetcher's metadataManager field receives a MetadataManager, written directly.
 */
public final class MetadataFetcherInjector {
  public static void injectFragmentContainer(final MetadataFetcher target,
      final MetadataManager fragmentContainer) {
    target.metadataManager = fragmentContainer;
  }
}
