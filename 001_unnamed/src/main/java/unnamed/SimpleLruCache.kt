/*
 * Wraps an androidx LruCache capped at maxSize. As a data class, its equality and hashing consider
 * only maxSize, not the cached contents.
 */
package unnamed

import androidx.collection.LruCache

internal data class SimpleLruCache<K : Any, V : Any>(
    val maxSize: Int
) {

    private val cache = LruCache<K, V>(maxSize)

    val cacheObject: Any = cache

    fun evictAll() {
        cache.evictAll()
    }

    fun get(key: K): V? {
        return cache.get(key)
    }

    fun put(key: K, value: V): V? {
        return cache.put(key, value)
    }

    fun size(): Int {
        return cache.size()
    }
}
