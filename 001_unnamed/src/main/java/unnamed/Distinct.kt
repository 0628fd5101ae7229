package unnamed

/**
 * Single shared instances, so the identity check in distinctBy can recognise a flow built by
 * distinct().
 */
private val defaultKeySelector: (Any?) -> Any? = { identity(it) }
private val defaultAreEquivalent: (Any?, Any?) -> Boolean = { prev, current -> areEqual(prev, current) }

private fun areEqual(prev: Any?, current: Any?): Boolean = prev == current

private fun identity(value: Any?): Any? = value

// Value holders are returned unchanged; anything else gets the default key and equality.
fun <T> DataFlow<T>.distinct(): DataFlow<T> = when {
    this is ValueHolder -> this
    else -> distinctBy(defaultKeySelector, defaultAreEquivalent)
}

// Reuses a distinct flow built with the very same selector and comparator instead of wrapping it again.
fun <T> DataFlow<T>.distinctBy(
    keySelector: (T) -> Any?,
    areEquivalent: (prev: Any?, current: Any?) -> Boolean
): DataFlow<T> = when {
    // Reuse depends on lambda identity, not equality. Separate but equivalent lambdas wrap the
    // flow again.
    this is DistinctUntilChangedFlow<*> &&
            this.keySelector === keySelector &&
            this.areEquivalent === areEquivalent -> this
    else -> DistinctUntilChangedFlow(
        source = this,
        keySelector = keySelector,
        areEquivalent = areEquivalent
    )
}
