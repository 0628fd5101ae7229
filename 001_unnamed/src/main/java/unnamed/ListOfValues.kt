package unnamed

/** The given values, in order, as a read-only list. */
fun <T> listOfValues(vararg values: T): List<T> = values.toList()
