/*
 * Resumes a continuation with a stored state when a scheduler runs this task; subclasses supply
 * the state through takeState and may override how it splits into a value or a failure. run
 * applies the coroutine's thread context, resumes with cancellation, failure or success, and
 * restores the context in a finally block. A DispatchException's cause goes to the context's
 * exception handler; any other throwable is wrapped as an internal error.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.DispatchException

@Suppress("UNCHECKED_CAST")
internal abstract class DispatchedTask<in T>(
    @JvmField public var resumeMode: Int
) : SchedulerTask() {
    internal abstract val delegate: Continuation<T>

    public abstract fun takeState(): Any?

    public open fun cancelCompletedResult(takenState: Any?, cause: Throwable): Unit {}

    @Suppress("UNCHECKED_CAST")
    public open fun <T> getSuccessfulResult(state: Any?): T = state as T

    /**
     * A state counts as failed only when it is a HandledCause; any other state, including null, is
     * treated as a success value.
     */
    public open fun getExceptionalResult(state: Any?): Throwable? = (state as? HandledCause)?.cause

    final override fun run() {
        try {
            val delegate = delegate as CancellableContinuation<T>
            val continuation = delegate.delegate
            val countOrElement = delegate.countOrElement
            val context = continuation.context
            val oldValue = updateThreadContext(context, countOrElement)
            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                continuation.updateUndispatchedCompletion(context, oldValue)
            } else {
                null
            }
            try {
                val state = takeState()

                /*
                 * An exception the continuation was resumed with takes precedence over cancellation.
                 */
                val cause = getExceptionalResult(state)
                /*
                 * Only without such an exception, and in a cancellable mode, the job is checked.
                 */
                val job = if (cause == null && resumeMode.isCancellableMode) context[Job] else null
                // Only a success state reaches this check: an inactive job replaces it with the
                // job's cancellation exception, and cancelCompletedResult first gets the discarded
                // state.
                if (job != null && !job.isActive) {
                    val cancellationException = job.cancellationException
                    cancelCompletedResult(state, cancellationException)
                    continuation.resumeWith(Result.failure(cancellationException))
                } else {
                    if (cause != null) {
                        continuation.resumeWith(Result.failure(cause))
                    } else {
                        continuation.resumeWith(Result.success(getSuccessfulResult(state)))
                    }
                }
            } finally {
                // The old context is put back unless an undispatched completion is tracked and
                // clearThreadContext returns false.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        } catch (e: DispatchException) {
            handleCoroutineException(delegate.context, e.cause)
        } catch (e: Throwable) {
            handleFatalException(e)
        }
    }

    public fun handleFatalException(exception: Throwable) {
        val reason = CoroutinesInternalError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exception)
        handleCoroutineException(delegate.context, reason)
    }
}
