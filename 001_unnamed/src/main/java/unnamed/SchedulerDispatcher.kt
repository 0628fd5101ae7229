package unnamed

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext

/**
 * Runs coroutines on a single CoroutineScheduler built from the constructor's pool sizes,
 * keep-alive time and name, which is also exposed as the executor.
 */
open class SchedulerDispatcher(
    private val corePoolSize: Int,
    private val maxPoolSize: Int,
    private val idleWorkerKeepAliveNs: Long,
    private val schedulerName: String
) : ExecutorCoroutineDispatcher() {
    private var scheduler = createScheduler()

    override val executor: Executor
        get() = scheduler

    fun createScheduler() =
        CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    fun dispatchInternal(block: Runnable, context: Boolean, fair: Boolean) {
        scheduler.dispatch(
            block,
            context,
            fair
        )
    }

    /**
     * The coroutine context is ignored; every block goes to the shared scheduler.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) =
        scheduler.dispatch(block)

    /**
     * Yields are dispatched with fair = true, unlike plain dispatch.
     */
    override fun dispatchYield(context: CoroutineContext, block: Runnable) =
        scheduler.dispatch(block, fair = true)
}
