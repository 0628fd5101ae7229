package unnamed

/**
 * Memoizer that caches computed values by key.
 */
class MemoizingCache<T, R> {
    /**
     * Entries are never evicted, so the map grows with every distinct key.
     */
    private val cache = mutableMapOf<T, R>()

    fun getOrCompute(key: T, f: (T) -> R): R {
        // getOrPut also recomputes when the stored value is null, so a null result is computed
        // again on every call.
        return cache.getOrPut(key) { f(key) }
    }
}
