/*
 * Declares a contract for loading and transforming recyclable resources by cache key, and for
 * notifying a registered listener.
 */
package unnamed;

public interface ActionCallback {
    RecyclableResource<?> load(CacheKey params);

    RecyclableResource<?> transform(CacheKey param, RecyclableResource<?> canvas);

    void setListener(Listener listener);

    void onReset();

    void onIndex(int index);

    interface Listener {
        void onResourceReady(RecyclableResource<?> resource);

    }
}
