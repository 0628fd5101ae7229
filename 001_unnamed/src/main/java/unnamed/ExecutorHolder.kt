/*
 * Lazily creates one fixed thread pool, sized to processor count plus one, on the first read of
 * executor.
 */
package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class ExecutorHolder {

    private val executorLazy = lazy { createExecutor() }

    private fun createExecutor(): ExecutorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1)

    val executor: ExecutorService get() = executorLazy.value
}
