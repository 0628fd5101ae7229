package unnamed;

/**
 * The field named fragmentContainer receives a MetadataManager, written directly.
 */
public final class MetadataFetcherInjector {
  public static void injectFragmentContainer(final MetadataFetcher target,
      final MetadataManager fragmentContainer) {
    target.fragmentContainer = fragmentContainer;
  }
}
