/*
 * A ThreadPoolExecutor that passes each finished task and any throwable it raised to
 * ExecutionLogger, and shuts itself down via ExecutorUtils when closed.
 */
package unnamed

import java.util.concurrent.BlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class LoggingThreadPoolExecutor(
    corePoolSize: Int,
    maximumPoolSize: Int,
    keepAliveTime: Long,
    unit: TimeUnit,
    workQueue: BlockingQueue<Runnable>,
    private val logger: InternalLogger
) : ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue), AutoCloseable {

    /**
     * The base hook runs first. t is null on normal completion, and also for submit() tasks, whose
     * exceptions are held in their Future.
     */
    protected override fun afterExecute(r: Runnable?, t: Throwable?) {
        super.afterExecute(r, t)
        ExecutionLogger.logExecution(r, t, logger)
    }

    override fun close() {
        ExecutorUtils.closeExecutor(this)
    }
}
