package unnamed

/**
 * Null maps to the shared NoneValue instance, and any other value is wrapped in Some.
 */
fun <T> T?.wrapNullable(): Maybe2<T> =
    if (this === null) NoneValue.instance
    else Some(this)
