/*
 * Routes a DispatchedTask to its continuation by one of three paths: through the continuation's
 * dispatcher when dispatch is needed, through a thread-local unconfined event loop when it is not,
 * or by resuming directly. dispatch picks the path. resume turns the task's stored state into a
 * Result and hands it over. The unconfined helpers queue nested unconfined resumes on one running
 * loop instead of running them inside each other.
 */
package unnamed

import kotlin.coroutines.Continuation

internal inline val Int.isCancellableMode get() = this == MODE_CANCELLABLE || this == MODE_CANCELLABLE_REUSABLE

internal inline val Int.isReusableMode get() = this == MODE_CANCELLABLE_REUSABLE

internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    val delegate = this.delegate
    val undispatched = mode == MODE_UNDISPATCHED
    // The dispatcher path applies only when the requested mode and the task's resumeMode agree on
    // cancellability; a cancellable task dispatched in a non-cancellable mode, for example, is
    // resumed directly.
    if (!undispatched && delegate is DispatchedContinuation<*> && mode.isCancellableMode == resumeMode.isCancellableMode) {
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.safeIsDispatchNeeded(context)) {
            dispatcher.safeDispatch(context, this)
        } else {
            dispatchCoroutineUnconfined()
        }
    } else {
        // Other continuations and undispatched mode are resumed directly
        resume(delegate, undispatched)
    }
}

internal fun <T> DispatchedTask<T>.resume(delegate: Continuation<T>, undispatched: Boolean) {
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result = if (exception != null)
        Result.failure(exception)
    else
        Result.success(getSuccessfulResult(state))
    // Undispatched mode expects the delegate to be a DispatchedContinuation; any other
    // continuation makes the cast throw ClassCastException.
    if (undispatched) {
        (delegate as DispatchedContinuation<T>).resumeUndispatchedWith(result)
    } else {
        delegate.resumeWith(result)
    }
}

internal fun <T> DispatchedTask<T>.dispatchCoroutineUnconfined() {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    if (eventLoop.isUnconfinedLoopActive) {
        // An unconfined loop is already running on this thread: queue the task there
        eventLoop.dispatchUnconfined(this)
    } else {
        // Otherwise, directly run unconfined loop
        runUnconfinedEventLoop(eventLoop) {
            resume(delegate, undispatched = true)
        }
    }
}

private inline fun <T> DispatchedTask<T>.runUnconfinedEventLoop(
    eventLoop: EventLoop,
    block: () -> Unit
) {
    // The unconfined use count is raised before the block runs and lowered in finally, even when
    // the block or a queued event throws.
    eventLoop.incrementUseCount(unconfined = true)
    try {
        block()
        // Drains the tasks that nested dispatches queued until processUnconfinedEvent reports none
        // is left.
        while (true) {
            if (!eventLoop.processUnconfinedEvent()) break
        }
    } catch (e: Throwable) {
        // A throwable from the block or from a queued event goes to handleFatalException instead
        // of reaching the caller.
        handleFatalException(e)
    } finally {
        eventLoop.decrementUseCount(unconfined = true)
    }
}
