package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * A utility for creating maps that support concurrent access.
 */
internal object ConcurrentMaps {
    /**
     * Creates a new concurrent map with the specified initial capacity.
     *
     * @param initialCapacity The initial capacity of the map. This is a hint about the expected number of entries.
     * @return A new thread-safe map implementation optimized for concurrent access.
     */
    fun <K, V> newConcurrentMap(
        initialCapacity: Int
    ): MutableMap<K, V> = ConcurrentHashMap(initialCapacity)
}
