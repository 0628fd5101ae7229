/*
 * Builds a stack trace element from a new exception and AppLogger's simple class name.
 */
package unnamed

class CallerTracer {

    fun getCallerStackTrace(): StackTraceElement? {
        return createCoroutineStackTraceElement(
            e = Exception(),
            s = AppLogger::class.java.simpleName
        )
    }

}
