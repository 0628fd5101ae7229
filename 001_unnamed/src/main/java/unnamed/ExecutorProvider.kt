/*
 * Lazily creates one shared fixed thread pool sized to processors plus one.
 */
package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ExecutorProvider {

    val executor: ExecutorService by lazy {
        Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1)
    }
}
