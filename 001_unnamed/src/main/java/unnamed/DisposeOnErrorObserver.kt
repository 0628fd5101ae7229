/*
 * Disposes the held handle when cancelled, and never reports itself as cancelled.
 */
package unnamed

class DisposeOnErrorObserver(
    private val handle: Disposable2
) : JobBoundHandle() {

    override fun isCancelled(): Boolean {
        return false
    }

    override fun onCancelled(cause: Throwable?) {
        handle.dispose()
    }
}
