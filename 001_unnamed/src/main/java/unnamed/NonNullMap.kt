/*
 * Map that adds getNonNull, whose result is typed non-null V; @UnsafeVariance lets covariant V
 * appear in Map.
 */
package unnamed

interface NonNullMap<K, out V : Any>: Map<K, @UnsafeVariance V> {
    fun getNonNull(key: K): V
}
