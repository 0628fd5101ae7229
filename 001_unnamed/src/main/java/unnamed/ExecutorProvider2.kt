/*
 * Lazily builds one fixed-size thread pool per provider instance on first read of executor, sized
 * to the available processors plus one.
 */
package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ExecutorProvider2 {

    private val executorLazy = lazy {
        createExecutor()
    }

    val executor: ExecutorService
        get() = executorLazy.value

    companion object {

        private fun createExecutor(): ExecutorService {
            val cpuCount = Runtime.getRuntime().availableProcessors()
            // For example, four reported processors give a pool of five threads.
            val thrads = cpuCount + 1
            return Executors.newFixedThreadPool(thrads)
        }

    }
}
