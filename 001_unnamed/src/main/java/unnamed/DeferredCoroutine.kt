/*
 * Exposes a coroutine's result as Deferred<T> by casting AbstractCoroutine's untyped await,
 * completed-value and select-clause results to T.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal open class DeferredCoroutine<T>(
    parentContext: CoroutineContext,
    active: Boolean
) : AbstractCoroutine<T>(parentContext, true, active), Deferred<T> {
    override suspend fun await(): T = awaitInternal() as T
    override fun getCompleted(): T = getCompletedInternal() as T
    override val onAwait: SelectClause1<T>
        get() = onAwaitInternal as SelectClause1<T>
}
