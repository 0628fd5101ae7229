/*
 * Process-wide LRU cache of CachedObject values keyed by string, reached through the static
 * instance. A null key is ignored by put and returns null from get.
 */
package unnamed;

import androidx.collection.LruCache;

/** 对象缓存 */
public class ObjectCache {
    // 使用 android 提供的 LruCache
    public final LruCache<String, CachedObject> cache;

    public static ObjectCache getInstance() {
        return instance;
    }

    public static final ObjectCache instance;

    static {
        instance = new ObjectCache();
    }

    public ObjectCache() {
        // No entry size is defined here, so the limit of 20 counts entries and not bytes.
        cache = new LruCache<>(20);
    }

    public CachedObject get(String key) {
        if(key == null) return null;
        return cache.get(key);
    }

    public void put(String key, CachedObject obj) {
        if(key == null) return;
        cache.put(key, obj);
    }
}
