package unnamed

import java.util.concurrent.Future

/**
 * Cancellation reaches the wrapped future, but a task already running is never interrupted.
 */
internal class CancelFutureOnCancel(private val future: Future<*>) : CancelHandler {
    override fun onCancel(cause: Throwable?) {
        // Don't interrupt when the future is being cancelled
        future.cancel(false)
    }

    override fun toString(): String = "CancelFutureOnCancel[$future]"
}
