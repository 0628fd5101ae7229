package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher

class DispatchResumeTask(
    private val dispatcher: CoroutineDispatcher,
    private val continuation: CancellableContinuation<Unit>,
) : Runnable {
    override fun run() {
        // resumeUndispatched is called with continuation in scope as the receiver, so members of continuation are
        // available to it.
        with(continuation) { dispatcher.resumeUndispatched(Unit) }
    }
}
