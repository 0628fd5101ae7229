package unnamed

public fun <T> emptySet(): Set<T> = kotlin.collections.emptySet()

/**
 * Sized with mapCapacity so the set does not need to grow while the elements are added.
 */
public fun <T> hashSetOf(vararg elements: T): HashSet<T> = elements.toCollection(HashSet(mapCapacity(elements.size)))

public fun <T> linkedSetOf(vararg elements: T): LinkedHashSet<T> = elements.toCollection(LinkedHashSet(mapCapacity(elements.size)))

/**
 * Backed by a LinkedHashSet, so iteration follows insertion order. A duplicate keeps its first
 * position.
 */
public fun <T> mutableSetOf(vararg elements: T): MutableSet<T> = elements.toCollection(LinkedHashSet(mapCapacity(elements.size)))

// Returns the shared empty set for size 0, a single-element set for size 1, otherwise this set
public fun <T> Set<T>.optimizeReadOnlySet(): Set<T> {
    return when (size) {
        0 -> emptySet()
        1 -> setOf(iterator().next())
        else -> this
    }
}

public fun <T> setOf(vararg elements: T): Set<T> = elements.toSet()
