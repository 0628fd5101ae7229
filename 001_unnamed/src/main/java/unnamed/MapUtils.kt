package unnamed

/**
 * Map helpers under the names the files call them by; each is the Kotlin collections function of
 * the same meaning.
 */
object MapUtils {
    fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(*pairs)

    fun <K, V> emptyMap(): Map<K, V> = kotlin.collections.emptyMap()

    fun <K, V> createEmptyMap(): Map<K, V> = kotlin.collections.emptyMap()

    /**
     * Throws NoSuchElementException when key is missing.
     */
    fun <K, V> getValueOrThrow(map: Map<K, V>, key: K): V = map.getValue(key)

    /**
     * A new map with the same entries; later changes to map do not show in it.
     */
    fun <K, V> copyOf(map: Map<K, V>): Map<K, V> = map.toMap()

    /**
     * A mutable copy, for a DataBundle to own.
     */
    fun <K, V> toBundle(map: Map<K, V>): MutableMap<K, V> = map.toMutableMap()

    fun <K, V, M : MutableMap<in K, in V>> toMap(pairs: Iterable<Pair<K, V>>, destination: M): M =
        pairs.toMap(destination)
}
