// MapBuilder is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.Comparator
import java.util.SortedMap
import java.util.TreeMap

public fun <K, V> build(builder: Map<K, V>): Map<K, V> {
    // The cast throws ClassCastException unless builder came from createMapBuilder or
    // createMapBuilderWithCapacity.
    return (builder as kotlin.collections.builders.MapBuilder<K, V>).build()
}

public fun <K, V> createMapBuilder(): Map<K, V> {
    return kotlin.collections.builders.MapBuilder()
}

public fun <K, V> createMapBuilderWithCapacity(capacity: Int): Map<K, V> {
    return kotlin.collections.builders.MapBuilder(capacity)
}

/**
 * Calculates the capacity of `HashMap` and `LinkedHashMap` required to hold [expectedSize] elements
 * without resizing, considering the load factor.
 * @param expectedSize the expected number of elements in a map.
 * @return the capacity to be used for HashMap/LinkedHashMap constructor.
 */
public fun mapCapacity(expectedSize: Int): Int {
    return when {
        // Negative sizes pass through unchanged, so the HashMap constructor rejects them. Sizes
        // below 3 just add one.
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        // Leaves room under the 0.75 load factor. For example, 12 gives 12 / 0.75 + 1 = 17. At
        // 2^30 and above, the result is capped at Integer.MAX_VALUE.
        expectedSize < 1073741824 -> ((expectedSize / 0.75F) + 1.0F).toInt()
        else -> java.lang.Integer.MAX_VALUE
    }
}

/**
 * Creates a new read-only map by putting the specified [pair] into a new map.
 */
public fun <K, V> mapOfPair(pair: Pair<K, V>): Map<K, V> =
    java.util.Collections.singletonMap(pair.first, pair.second)

/**
 * Returns the first entry in a map as a [Map] instance containing only this entry.
 */
public fun <K, V> Map<out K, V>.firstEntryAsMap(): Map<K, V> {
    // Throws NoSuchElementException on an empty map. Which entry counts as first depends on the
    // map's iteration order.
    val entry = this.entries.iterator().next()
    return java.util.Collections.singletonMap(entry.key, entry.value)
}

/** Converts a [Map] to a [SortedMap] in natural key order. */
public fun <K : Comparable<K>, V> Map<out K, V>.toSortedMap(): SortedMap<K, V> = TreeMap(this)

/** Converts a [Map] to a [SortedMap] ordered by [comparator]. */
public fun <K, V> Map<out K, V>.toSortedMap(comparator: Comparator<in K>): SortedMap<K, V> = TreeMap<K, V>(comparator).also { it.putAll(this) }
