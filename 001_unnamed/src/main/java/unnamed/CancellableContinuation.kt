/*
 * A job node that always reports itself active, owns no list, and removes itself from its job when
 * disposed.
 */
package unnamed

abstract class CancellableContinuation : JobNode(), Deferred, ActivatableComponent {

    /**
     * Must be assigned before dispose or toString runs, or the lateinit access throws.
     */
    lateinit var job: Job3

    // A single node has no list of its own
    override val list: HandlerList?
        get() = null

    override fun dispose() {
        job.removeNode(this)
    }

    override fun isActive(): Boolean = true

    abstract val isCancelled: Boolean

    abstract fun handle(cause: Throwable?)

    override fun toString(): String =
        "${this.classSimpleName}@${hexAddress(this)}[job@${hexAddress(job)}]"
}
