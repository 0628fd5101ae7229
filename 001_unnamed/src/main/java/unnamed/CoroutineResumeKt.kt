/*
 * Starts or resumes a coroutine by passing its intercepted continuation to resumeCancellable. If
 * that throws, the error goes to a completion continuation as a failure and is then rethrown.
 */
package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.DispatchException

internal fun Continuation<Unit>.resumeCancellableSafely(fatalCe: Continuation<*>) {
    try {
        resumeCancellable(this.intercepted(), Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithFailure(fatalCe, e) // Fail it with this exception
    }
}

internal fun <R, T> (suspend R.() -> T).startCoroutineSafely(receiver: R, completion: Continuation<T>) {
    try {
        resumeCancellable(this.createCoroutineUnintercepted(receiver, completion).intercepted(), Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithFailure(completion, e) // Fail it with this exception
    }
}

internal fun resumeWithFailure(completion: Continuation<*>, e: Throwable) {
    // A DispatchException is unwrapped to its cause before being delivered to completion and
    // rethrown.
    val actual = if (e is DispatchException) e.cause else e
    completion.resumeWith(Result.failure(actual))
    throw actual
}
