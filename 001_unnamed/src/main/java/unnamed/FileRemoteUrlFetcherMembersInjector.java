/*
 * Single static setter that stores a FileUrlMetadataLoader in a FileRemoteUrlFetcher's
 * loadMetadataUseCase field, without checks.
 */
package unnamed;

public final class FileRemoteUrlFetcherMembersInjector {
  public static void injectLoadMetadataUseCase(FileRemoteUrlFetcher instance,
      FileUrlMetadataLoader loadMetadataUseCase) {
    instance.loadMetadataUseCase = loadMetadataUseCase;
  }
}
