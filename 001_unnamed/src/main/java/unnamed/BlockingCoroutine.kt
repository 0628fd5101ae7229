package unnamed

import java.util.concurrent.locks.LockSupport

import kotlin.coroutines.CoroutineContext

/**
 * Coroutine that blocks its calling thread until it completes, running the event loop while it waits.
 */
class BlockingCoroutine<T>(
    parentContext: CoroutineContext,
    private val blockedThread: Thread,
    private val eventLoop: EventLoop?
) : AbstractCoroutine<T>(parentContext, true, true) {
    /**
     * Reporting this as scoped lets the caller's own thread wait for its children instead of a
     * separate parent job.
     */
    override val isScopedCoroutine: Boolean get() = true

    override fun afterCompletion(state: Any?) {
        // When completion runs on the blocked thread itself, the loop checks isCompleted before
        // parking, so no unpark is needed.
        if (Thread.currentThread() !== blockedThread) {
            TimeSourceProvider.current()
            LockSupport.unpark(blockedThread)
        }
    }

    fun joinBlocking(): T {
        TimeSourceProvider.current()
        try {
            eventLoop?.incrementUseCount()
            try {
                while (true) {
                    // Without an event loop the thread parks with no time limit until
                    // afterCompletion unparks it.
                    val parkNanos = eventLoop?.processNextEvent() ?: Long.MAX_VALUE
                    if (isCompleted) break
                    TimeSourceProvider.current()
                    LockSupport.parkNanos(this, parkNanos)
                    // an interrupt cancels the coroutine; waiting goes on until it completes
                    if (Thread.interrupted()) cancelCoroutine(InterruptedException())
                }
            } finally {
                // Released even if processing an event throws, so the count stays balanced.
                eventLoop?.decrementUseCount()
            }
        } finally {
            TimeSourceProvider.current()
        }
        // now return result
        val state = state.unboxState()
        (state as? CompletedExceptionally)?.let { throw it.cause }
        @Suppress("UNCHECKED_CAST")
        return state as T
    }
}
