/*
 * Builds a stack trace element that names a coroutine, taking its file and line from the
 * throwable's top frame.
 */
package unnamed

internal fun createCoroutineStackTraceElement(
    e: Throwable?,
    s: String?,
): StackTraceElement = buildStackTraceElement(e, s)

internal fun buildStackTraceElement(
    throwable: Throwable?,
    name: String?,
): StackTraceElement {
    // A null throwable throws NullPointerException, and an empty stack trace throws
    // ArrayIndexOutOfBoundsException.
    val first: StackTraceElement = throwable!!.stackTrace[0]
    // Name "io" yields class "_COROUTINE.io" and method "_".
    return StackTraceElement(
        "$COROUTINE_SUFFIX.$name",
        "_",
        first.fileName,
        first.lineNumber,
    )
}

internal const val COROUTINE_SUFFIX = "_COROUTINE"
