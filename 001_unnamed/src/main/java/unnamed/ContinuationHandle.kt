/*
 * Resumes a suspended continuation once its job finishes. A HandledCause state resumes it with
 * that cause as an exception, and any other state resumes it with the unwrapped result.
 */
package unnamed

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ContinuationHandle<T>(
    private val continuation: ResumableContinuation<T>
) : JobBoundHandle() {
    override val isCancelled get() = false

    @Suppress("UNCHECKED_CAST")
    override fun onCancelled(cause: Throwable) {
        // The cause argument is not read; the job's current state alone decides the outcome.
        when (val state = job.state) {
            is HandledCause -> continuation.resumeWithException(state.cause)
            else -> continuation.resume(ResultUnwrapper.unwrap(state) as T)
        }
    }
}
