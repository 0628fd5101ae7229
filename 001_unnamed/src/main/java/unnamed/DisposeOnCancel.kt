/*
 * Adapts a Disposable2 to CancelHandler, disposing it on cancellation, whatever the cause.
 */
package unnamed

class DisposeOnCancel(private val handle: Disposable2) : CancelHandler {
    override fun onCancel(cause: Throwable?) = handle.dispose()
    override fun toString(): String = "DisposeOnCancel[$handle]"
}
