/*
 * Resumes continuations either through their dispatcher or in place on this thread's unconfined
 * event loop. resumeCancellable dispatches when the dispatcher asks to, queues on an unconfined
 * loop already running here, or else runs the continuation at once and drains that loop.
 * tryResumeUnconfined does the queue-or-run part for a Unit result. The Safely helpers rethrow any
 * throwable from the dispatcher as DispatchException, carrying the dispatcher and the context.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DispatchException

public val UNDEFINED: Symbol = Symbol("UNDEFINED")

public val REUSABLE_CLAIMED: Symbol = Symbol("REUSABLE_CLAIMED")

@Suppress("NOTHING_TO_INLINE")
public fun <T> Continuation<T>.resumeCancellable(result: Result<T>) {
    if (this is DispatchedContinuation<T>) {
        val state = result.toState()
        // Both queueing paths store the converted state in _state before handing this off; the
        // in-place path below passes result directly.
        if (dispatcher.isDispatchNeededSafely(context)) {
            _state = state
            resumeMode = 1
            dispatcher.dispatchSafely(context, this)
        } else {
            val eventLoop = ThreadLocalEventLoop.eventLoop
            if (eventLoop.isUnconfinedLoopActive) {
                _state = state
                resumeMode = 1
                eventLoop.dispatchUnconfined(this)
            } else {
                // The use count is raised before running in place and lowered in finally, so it
                // stays balanced even when resuming throws.
                eventLoop.incrementUseCount(unconfined = true)
                try {
                    var context = this.context
                    var job = context[Job2]
                    // A job that is no longer active turns the resume into a failure with the
                    // job's cancellation exception, after cancelCompletedResult is given the
                    // state.
                    if (job != null && !job.isActive) {
                        val cause = job.getCancellationException()
                        cancelCompletedResult(state, cause)
                        resumeWith(Result.failure(cause))
                    } else {
                        // Resumes the wrapped continuation with its thread context elements installed
                        val delegate = continuation
                        val delegateContext = delegate.context
                        val oldValue = updateThreadContext(delegateContext, countOrElement)
                        val undispatched = if (oldValue !== NO_THREAD_ELEMENTS) {
                            delegate.updateUndispatchedCompletion(delegateContext, oldValue)
                        } else {
                            null
                        }
                        try {
                            continuation.resumeWith(result)
                        } finally {
                            // Restoring is skipped only when an undispatched completion exists and
                            // its clearThreadContext returns false.
                            if (undispatched == null || undispatched.clearThreadContext()) {
                                restoreThreadContext(delegateContext, oldValue)
                            }
                        }
                    }

                    // Drains the events queued on this loop while the continuation ran, until
                    // processUnconfinedEvent returns false.
                    while (eventLoop.processUnconfinedEvent()) {

                    }
                } catch (e: Throwable) {
                    handleFatalException(e)
                } finally {
                    eventLoop.decrementUseCount(unconfined = true)
                }
            }
        }
    } else {
        // Any other Continuation is resumed directly, with no dispatch and no cancellation check.
        resumeWith(result)
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun CoroutineDispatcher.dispatchSafely(context: CoroutineContext, runnable: Runnable) {
    try {
        dispatch(context, runnable)
    } catch (e: Throwable) {
        throw DispatchException(e, this, context)
    }
}

@Suppress("NOTHING_TO_INLINE")
public inline fun CoroutineDispatcher.isDispatchNeededSafely(context: CoroutineContext): Boolean = try {
    isDispatchNeeded(context)
} catch (e: Throwable) {
    throw DispatchException(e, this, context)
}

/**
 * Tries to resume the continuation unconfined.
 * Returns 'true' if it was queued on the active unconfined event loop, 'false' if the unconfined queue
 * is empty or the continuation was run in place.
 */
inline fun DispatchedContinuation<Unit>.tryResumeUnconfined(): Boolean {
    val unit = Unit as Unit
    val eventLoop = ThreadLocalEventLoop.eventLoop
    // With an empty queue it returns false at once, without storing state or running the
    // continuation.
    if (eventLoop.isUnconfinedQueueEmpty) return false
    var retVal = false
    if (eventLoop.isUnconfinedLoopActive) {
        _state = unit
        resumeMode = 1
        eventLoop.dispatchUnconfined(this)
        retVal = true
    } else {
        eventLoop.incrementUseCount(unconfined = true)
        try {
            run()
            while (eventLoop.processUnconfinedEvent()) {

            }
        } catch (e: Throwable) {
            handleFatalException(e)
        } finally {
            eventLoop.decrementUseCount(unconfined = true)
        }
    }

    return retVal
}
