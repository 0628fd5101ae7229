package unnamed

/**
 * Creates a thread-local context element with the given value.
 * This function can be used to create a context element for the slot in the thread-local storage, not for the value stored in the slot.
 */
fun <T> ThreadLocal<T>.asContextElement(value: T): ThreadContextElement<T> =
    ThreadLocalContextElement(value, this)
