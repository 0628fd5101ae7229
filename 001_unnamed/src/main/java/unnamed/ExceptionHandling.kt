/*
 * Routes a coroutine failure to the context's CoroutineExceptionHandler, first unwrapping a
 * DispatchException to its cause. With no handler installed, the failure goes to
 * ExceptionHandlingUtils.handleUncaughtException. If the handler itself throws, both exceptions
 * are combined and that result goes there instead.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.DispatchException

object ExceptionHandling {

    fun handleException(context: CoroutineContext, exception: Throwable) {
        var originalException = exception
        if (originalException is DispatchException) {
            originalException = originalException.cause
        }
        try {
            val exceptionHandler = context[CoroutineExceptionHandler]

            if (exceptionHandler != null) {
                exceptionHandler.handleException(context, originalException)
                return
            }
        } catch (exception: Throwable) {
            ExceptionHandlingUtils.handleUncaughtException(
                context,
                combineExceptions(originalException, exception),
            )
            return
        }
        ExceptionHandlingUtils.handleUncaughtException(context, originalException)
    }

    /**
     * A handler that rethrows the same object returns it unchanged. Otherwise the handler's
     * exception becomes the cause of a new RuntimeException, with the original attached as
     * suppressed, so both traces survive.
     */
    fun combineExceptions(originalException: Throwable, thrownException: Throwable): Throwable {
        if (originalException === thrownException) {
            return originalException
        }
        return RuntimeException(
                "Exception while trying to handle coroutine exception",
                thrownException
            )
            .apply { addSuppressedException(originalException) }
    }
}
