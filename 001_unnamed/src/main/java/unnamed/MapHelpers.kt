/*
 * Provides a shared lock object and a helper that converts pairs into a new LinkedHashMap via
 * MapUtils.toMap.
 */
package unnamed

val lock: Any = Any()

fun <K, V> Iterable<Pair<K, V>>.toLinkedMap(): Map<K, V> =
    MapUtils.toMap(this, linkedMapOf())
