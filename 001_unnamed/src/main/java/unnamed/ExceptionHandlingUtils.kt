package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed

internal object ExceptionHandlingUtils {
    public fun handleUncaughtException(context: CoroutineContext, exception: Throwable) {
        // Handlers run in registry order; the first one that throws ExceptionSuccessfullyProcessed
        // ends all handling.
        for (handler in ServiceRegistry.services) {
            try {
                handler.handleException(context, exception)
            } catch (_: ExceptionSuccessfullyProcessed) {
                // The handler has fully processed the exception
                return
            } catch (t: Throwable) {
                // A failing handler is reported together with the original exception
                ServiceRegistry.reportUncaught(combineExceptions(exception, t))
            }
        }
        try {
            // The context is attached as a suppressed exception so the final report shows where
            // the failure happened.
            exception.addSuppressed(DiagnosticCoroutineContextException(context))
        } catch (_: Throwable) {
            // attaching the context is best effort only
        }
        // Reached when no handler marked the exception as processed, including when there are no
        // handlers.
        ServiceRegistry.reportUncaught(exception)
    }
}
