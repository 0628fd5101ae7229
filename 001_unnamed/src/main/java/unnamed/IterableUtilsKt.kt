package unnamed

/** Returns the size of this iterable if it's known, or null otherwise. */
fun <T> Iterable<T>.collectionSizeOrNull(): Int? = if (this is Collection<*>) size else null

/**
 * Returns a single list of all elements from all iterables in this iterable.
 *
 * Example:
 *     Iterable<Iterable<String>>.flatten(): List<String>
 */
inline fun <T> Iterable<Iterable<T>>.flatten(): List<T> {
    // Elements come in outer order, then inner order. An empty outer iterable, or only empty inner
    // ones, gives an empty list.
    val result = ArrayList<T>()
    for (element in this) {
        result.addAll(element)
    }
    return result
}

/**
 * Returns the size of this iterable if it's known, or [default] otherwise.
 *
 * @param default The default size when the iterable's size cannot be determined
 * @return The size of the iterable, or [default] if the size is unknown
 */
inline fun <T> Iterable<T>.collectionSizeOrDefault(default: Int): Int =
    if (this is Collection<*>) size else default
