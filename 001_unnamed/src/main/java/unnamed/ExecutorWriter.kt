/*
 * Hands each element to the delegate consumer on an executor thread, so accept returns without
 * waiting for the write. If the executor rejects the task, for example after shutdown, the element
 * is dropped and the rejection is logged for maintainers.
 */
package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException

/**
 * Writer in charge to write on a background thread.
 */
internal class ExecutorWriter<T>(
    private val delegateWriter: ElementConsumer<T>,
    private val executor: ExecutorService,
    private val internalLogger: InternalLogger
) : ElementConsumer<T> {

    override fun accept(element: T) {
        try {
            executor.submit {
                delegateWriter.accept(element)
            }
        } catch (exception: RejectedExecutionException) {
            internalLogger.log(
                InternalLogger.LogLevel.ERROR,
                target = InternalLogger.LogCategory.MAINTAINER,
                message = "Unable to schedule writing on the executor",
                e = exception
            )
        }
    }
}
