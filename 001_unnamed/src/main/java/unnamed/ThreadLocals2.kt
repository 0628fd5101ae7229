package unnamed

/**
 * Creates a fresh ThreadLocal whose value is null on each thread until it is set.
 */
internal fun <T> newThreadLocal(name: Symbol): ThreadLocal<T> = ThreadLocal<T>()
