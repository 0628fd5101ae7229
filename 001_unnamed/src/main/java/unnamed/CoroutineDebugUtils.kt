/*
 * Holds two class-name strings and one artificial stack frame. Each name falls back to a fixed
 * string if the reflective lookup throws.
 */
package unnamed

import kotlin.coroutines.jvm.internal.BaseContinuationImpl

@Suppress("NOTHING_TO_INLINE")
internal object CoroutineDebugUtils {
    val baseContinuationClassName: String =
        try {
            BaseContinuationImpl::class.java.canonicalName
        } catch (e: Throwable) {
            "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
        }

    val stackTraceRecoveryClassName: String =
        try {
            CoroutineDebugUtils::class.java.canonicalName
        } catch (e: Throwable) {
            "kotlinx.coroutines.internal.StackTraceRecoveryKt"
        }

    /**
     * Returns the given exception unchanged.
     */
    inline fun <E : Throwable> recoverStackTrace(exception: E): E {
        return exception
    }

    /**
     * Computed once, when this object is first initialized.
     */
    val artificialFrame: StackTraceElement = CallerTracer().getCallerStackTrace()
}
