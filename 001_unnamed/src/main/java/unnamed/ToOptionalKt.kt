package unnamed

/**
 * Wraps a nullable value as Maybe2 (Optional): Some for a value, NoneValue for null.
 */
fun <T> T?.toOptional(): Maybe2<T> = Maybe2.of(this)
