/*
 * A deprecated job contract that exposes a parent scope and cancellation with a cause.
 */
package unnamed

@Deprecated("")
interface ParentJob: Deferred {
    val parent: CoroutineScope2
    fun cancelWithCause(cause: Throwable): Boolean
}
