package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.internal.ChildCancelledException

/**
 * Scoped collector whose child failures decide whether this scope fails.
 */
class ChildFailureHandler<T>(context: CoroutineContext, continuation: Continuation<T>) : ScopedCollector<T>(context, continuation) {

    override fun onChildFailure(cause: Throwable): Boolean {
        // A child cancelled with ChildCancelledException is treated as handled and does not fail this scope.
        if (cause is ChildCancelledException) {
            return true
        }
        // Any other cause is passed on, and handleFailure's result is returned as-is.
        return handleFailure(cause)
    }
}
