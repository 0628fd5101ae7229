package unnamed

/**
 * Another name for Maybe2, a value that may be absent (Some or NoneValue); not Rx's Maybe, which
 * files import by its full name.
 */
typealias Maybe<T> = Maybe2<T>
