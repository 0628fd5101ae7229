package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A [Continuation] that does nothing on resume.
 */
object EmptyContinuation : Continuation<Any> {
    override val context: CoroutineContext = EmptyCoroutineContext
    /**
     * Success and failure are both discarded, so any exception is lost.
     */
    override fun resumeWith(result: Result<Any>) {}
}
