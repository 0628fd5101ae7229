/*
 * Coroutine dispatcher that runs blocks on a given Executor and, when that executor is a
 * ScheduledExecutorService, also runs delays and timeouts on it. Any other executor, or a rejected
 * schedule, falls back to DefaultDelay. A rejected execute or schedule cancels the coroutine
 * context. Rejected dispatches are then re-sent to Dispatchers.Default, so the block still runs.
 */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

internal class ExecutorDispatcher2(override val executor: Executor) : ExecutorDispatcher(), Delay {
    init {
        ScheduledExecutorCompat.trySetRemoveOnCancel(executor)
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): Disposable2 {
        return (executor as? ScheduledExecutorService)?.scheduleOnExecutor(block, context, timeMillis)?.let { DisposableFutureHandle(it) }
            ?: DefaultDelay.invokeOnTimeout(timeMillis, block, context)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: Continuation2<Unit>) {
        (executor as? ScheduledExecutorService)?.scheduleOnExecutor(DispatchResumeTask(this, continuation), continuation.context, timeMillis)?.let {
            // On success, the future is cancelled if the continuation is cancelled, and the early
            // return skips the fallback. The elvis branch runs only when no future was produced.
            continuation.disposeOnCancellation(CancelFutureOnCancel(it))
            return
        }
            ?: DefaultDelay.scheduleResumeAfterDelay(timeMillis, continuation)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            NullProvider.provide()
            executor.execute(block)
        } catch (e: RejectedExecutionException) {
            NullProvider.provide()
            handleRejectedTask(context, e)
            Dispatchers.Default.dispatch(context, block)
        }
    }

    fun handleRejectedTask(context: CoroutineContext, e: RejectedExecutionException) {
        context.cancel(CancellationException("The task was rejected", e))
    }

    fun ScheduledExecutorService.scheduleOnExecutor(block: Runnable, context: CoroutineContext, timeMillis: Long): ScheduledFuture<*>? {
        return try {
            schedule(block, timeMillis, TimeUnit.MILLISECONDS)
        } catch (e: RejectedExecutionException) {
            handleRejectedTask(context, e)
            null
        }
    }

    /**
     * Equality and hashCode both use executor identity, so two dispatchers over the same executor
     * count as equal.
     */
    override fun equals(other: Any?): Boolean = other is ExecutorDispatcher2 && other.executor === executor

    override fun hashCode(): Int = System.identityHashCode(executor)

    override fun toString(): String = executor.toString()

    override fun close() {
        (executor as? ExecutorService)?.shutdown()
    }
}
