package unnamed

/**
 * The name is not used; on every thread the value starts unset.
 */
public fun <T> newThreadLocal(name: Symbol): ThreadLocal<T> = ThreadLocal<T>()
