package unnamed

/**
 * Null maps to the shared NoneValue instance, and any other value is wrapped in Some.
 */
fun <T> T?.wrapNullable(): Maybe2<T> =
    if (this === null) NoneValue.instance
    else Some(this)

/**
 * The held value, or null for NoneValue.
 */
fun <T> Maybe2<T>.getValueOrNull(): T? = get()
