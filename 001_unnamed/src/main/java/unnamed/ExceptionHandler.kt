/*
 * A job-bound handle that passes the cancellation cause to handler and always reports itself as
 * not cancelled.
 */
package unnamed

internal class ExceptionHandler(
    private val handler: (Throwable) -> Unit
) : JobBoundHandle() {
    override val isCancelled: Boolean
        get() = false

    override fun onCancelled(cause: Throwable) {
        handler.invoke(cause)
    }
}
