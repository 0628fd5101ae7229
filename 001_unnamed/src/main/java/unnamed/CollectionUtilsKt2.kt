package unnamed

/**
 * Entries with null values are dropped.
 */
internal fun <K, V> Map<K, V?>.filterNonNullValues() = entries
    .mapNotNull { (key, value) -> value?.let { key to it } }
    .toMap()

fun <E> Iterable<E>.replaceElement(old: E, new: E) : List<E> {
    // Replaces every element equal to old, not just the first.
    return map { if (it == old) new else it }
}
