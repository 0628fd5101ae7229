/*
 * Holds a continuation's result together with the cancellation callbacks and the cause of a later
 * cancellation, so that cleanup can still run after the result is stored.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

data class CompletedContinuation<R>(
    @JvmField val result: R,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: ((cause: Throwable, result: R, context: CoroutineContext) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    val hasCancelCause: Boolean get() = cancelCause != null

    /**
     * Runs cancelHandler first and then onCancellation with the stored result, skipping whichever
     * is null.
     */
    fun callOnCancellation(cont: CancellableContinuationImpl<*>, cause: Throwable) {
        cancelHandler?.let { cont.callCancelHandler(it, cause) }
        onCancellation?.let { cont.callOnCancellation(it, cause, result) }
    }
}
