/*
 * Deferred value built on Job3. The constructor attaches it to an optional parent job. complete
 * stores the value, and completeExceptionally wraps the exception in HandledCause. Reads cast the
 * stored result back to T unchecked.
 */
package unnamed

internal class CompletableDeferredImpl<T>(parent: Job2?) : Job3(active = true), Continuation3<T> {
    init { attachParent(parent) }
    @Suppress("UNCHECKED_CAST")
    override fun getCompleted(): T = getCompletedInternal() as T
    @Suppress("UNCHECKED_CAST")
    override suspend fun await(): T = awaitResult() as T
    @Suppress("UNCHECKED_CAST")
    override val onAwait: s6e<T> get() = awaitClause() as s6e<T>
    override fun isAwaitable(): Boolean = true
    override fun complete(value: T): Boolean = tryComplete(value)
    override fun completeExceptionally(exception: Throwable): Boolean =
        tryComplete(HandledCause(exception))
}
