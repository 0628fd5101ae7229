/*
 * Throwable helpers that attach a suppressed exception and render a stack trace as a string.
 */
package unnamed

import java.io.PrintWriter
import java.io.StringWriter

fun Throwable.addSuppressedException(exception: Throwable) {
    // addSuppressed throws IllegalArgumentException when an exception suppresses itself, so that
    // case is skipped.
    if (this === exception) return

    addSuppressed(exception)
}

fun Throwable.getStackTraceString(): String {
    val error = StringWriter()
    val errorWriter = PrintWriter(error)
    printStackTrace(errorWriter)
    errorWriter.flush()
    return error.toString()
}
