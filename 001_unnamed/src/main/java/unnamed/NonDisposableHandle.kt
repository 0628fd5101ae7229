/*
 * A single shared do-nothing handle: it has no parent, disposing does nothing, and cancelling
 * always returns false.
 */
package unnamed

internal object NonDisposableHandle : Disposable2, ParentJob {
    override val parent: Job2? get() = null
    override fun dispose() {}
    override fun cancelWithCause(cause: Throwable): Boolean = false
    override fun toString(): String = "NonDisposableHandle"
}
