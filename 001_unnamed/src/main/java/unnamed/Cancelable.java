/*
 * Declares how a pending operation is cancelled, plus a Listener that hears one outcome:
 * cancelled, failure with its exception, or success with its result.
 */
package unnamed;

public interface Cancelable {

    public interface Listener {
        void onCancelled();

        void onFailure(CacheKey cacheKey, Exception exc, ResourceFetcher<?> resourceFetcher, DataSource2 dataSource2);

        void onSuccess(CacheKey cacheKey, Object obj, ResourceFetcher<?> resourceFetcher, DataSource2 dataSource2, CacheKey cacheKey2);
    }

    void cancel();

    boolean isCanceled();
}
