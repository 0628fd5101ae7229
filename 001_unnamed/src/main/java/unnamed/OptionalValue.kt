package unnamed

/**
 * Another name for Maybe2, used where a Single has to carry a value that may be absent.
 */
typealias OptionalValue<T> = Maybe2<T>
