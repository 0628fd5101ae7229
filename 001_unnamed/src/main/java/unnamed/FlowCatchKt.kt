/*
 * Implements a catch operator. Upstream failures go to an action that can still emit, while
 * failures thrown by downstream emit calls, or by cancellation of the collecting Job, propagate.
 * catch wraps the flow in CatchFlow, and CatchFlow calls collectCatching, which tags downstream
 * failures through a CatchingCollector sharing one Ref.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

fun <T> Flow<T>.catch(action: suspend ValueCollector<T>.(cause: Throwable) -> Unit): Flow<T> {
    return CatchFlow(this, action)
}

internal suspend fun <T> Flow<T>.collectCatching(collector: ValueCollector<T>): Throwable? {
    val caught = Ref.ObjectRef<Throwable?>()
    try {
        this.collect(CatchingCollector(collector, caught))
        return null
    } catch (cause: Throwable) {
        val cancellationContext = coroutineContext
        // Rethrows the recorded downstream exception itself, or the Job's own cancellation
        // exception, because the catch action must not handle either.
        val shouldRethrow = cause.isSameThrowable(caught.element) || cause.isCancelledWith(cancellationContext)
        if (shouldRethrow) {
            throw cause
        } else {
            val localCaughtException = caught.element
            // Nothing was recorded, so the failure came from upstream and is returned for the
            // action.
            if (localCaughtException == null) {
                return cause
            } else {
                // Both sides failed with different exceptions. An upstream cancellation is
                // attached to the downstream exception, which is thrown; any other upstream
                // exception is thrown with the downstream one attached.
                if (cause is CancellationException) {
                    addSuppressedException(localCaughtException, cause)
                    throw localCaughtException
                } else {
                    addSuppressedException(cause, localCaughtException)
                    throw cause
                }
            }
        }
    }
}

/**
 * Returns true only when a Job is present, it is cancelled, and this equals its cancellation
 * exception.
 */
internal fun Throwable.isCancelledWith(coroutineContext: CoroutineContext): Boolean {
    val job = coroutineContext[Job] ?: return false
    return if (!job.isCancelled) false else isSameThrowable(job.getCancellationException())
}

/**
 * Compares with equals rather than identity, and a null other never matches.
 */
internal fun Throwable.isSameThrowable(other: Throwable?) = other != null && other == this
