package unnamed

import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Returns if the thread pool executor processed all received tasks.
 */
internal fun ThreadPoolExecutor.isIdle() = taskCount - completedTaskCount <= 0

/**
 * Waits for the thread pool executor to process all received tasks for a given
 * timeout or returns earlier if all tasks were processed.
 *
 * @param timeoutInMs Time to wait till method returns false.
 *
 * @return true if all tasks were processed, otherwise false.
 */
internal fun ThreadPoolExecutor.awaitIdle(timeoutInMs: Long): Boolean {
    val nanoTime = System.nanoTime()
    val wholeDestinationTime = TimeUnit.MILLISECONDS.toNanos(timeoutInMs)

    var interrupted = false
    // The poll interval never exceeds 10 ms or the timeout: 5 gives 5 ms, 2000 gives 10 ms, and a
    // negative timeout gives 0.
    val minDelay = timeoutInMs.coerceIn(0L, 10L)
    do {
        if (isIdle()) {
            return true
        }

        // A true result from sleep ends the wait early.
        interrupted = ExecutionLogger.sleep(minDelay)
        val spentTime = System.nanoTime() - nanoTime
    } while (spentTime < wholeDestinationTime && !interrupted)
    // Checked once more so tasks that finish during the last sleep still count as idle.
    return isIdle()
}
