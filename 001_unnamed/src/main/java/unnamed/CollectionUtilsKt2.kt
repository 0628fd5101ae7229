/*
 * Builds a new map with the null-valued entries dropped and the value type narrowed.
 */
package unnamed

internal fun <K, V> Map<K, V?>.filterNonNullValues() = entries
    .mapNotNull { (key, value) -> value?.let { key to it } }
    .toMap()
