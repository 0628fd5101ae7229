/*
 * Bridges a caller's continuation to a coroutine that computes a value. awaitResult starts
 * produceResult in a new scope on the caller's context and resumes the wrapped continuation with
 * its value or its exception. resumeWithFailure completes the same continuation with an error from
 * outside.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

class ContinuationAwaiter<R>(uCont: Continuation<R>) : CoroutineWaiter<R>(uCont.context) {
    private val continuation = CancellableContinuation(uCont.intercepted(), 1)
    fun awaitResult(): Any? {
        // When the continuation has already completed, for example after resumeWithFailure, no
        // coroutine is launched.
        if (!continuation.isCompleted) {
            // UNDISPATCHED runs the block on the current thread up to its first suspension, so a
            // result available right away is set before getResult is called.
            createScope(context).launch(start = CoroutineStartMode.UNDISPATCHED) {
                val result = try {
                    produceResult()
                } catch (e: Throwable) {
                    resumeFailure(continuation, e)
                    // Returning here keeps resumeSuccess from running after the failure has
                    // already been delivered.
                    return@launch
                }
                resumeSuccess(continuation, result)
            }
        }
        return continuation.getResult()
    }

    fun resumeWithFailure(e: Throwable) {
        continuation.resumeWith(Result.failure(e))
    }
}
