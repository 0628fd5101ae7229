/*
 * Holds one fixed thread pool, created on first access, with availableProcessorCount() plus one
 * threads.
 */
package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ExecutorHolder {
    val executor: ExecutorService by lazy {
        Executors.newFixedThreadPool(availableProcessorCount() + 1)
    }
}
