package unnamed

/**
 * The repositories' and mappers' name for Maybe2: Some holds a value, NoneValue holds none.
 */
typealias Optional<T> = Maybe2<T>
