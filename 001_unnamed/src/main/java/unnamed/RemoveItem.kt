package unnamed

/**
 * Asks for the wrapped item to be removed (CreateItem's counterpart).
 */
data class RemoveItem<T>(val item: T)
