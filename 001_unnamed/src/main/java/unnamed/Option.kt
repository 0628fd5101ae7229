package unnamed

/**
 * The repositories' other name for Maybe2: Some holds a value, NoneValue holds none.
 */
typealias Option<T> = Maybe2<T>
