/*
 * Lazily builds one fixed thread pool per holder instance, the first time executor is read.
 */
package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.min

class ExecutorHolder2 {

    private companion object {
        fun createExecutor(): ExecutorService {
            // Two processors give 3 threads, while eight hit the cap of 4.
            return Executors.newFixedThreadPool(min(4, Runtime.getRuntime().availableProcessors() + 1))
        }
    }

    val executor: ExecutorService by lazy { createExecutor() }
}
