/*
 * Wraps a DataFlow so that an action runs around its collection. CatchFlow collects the source
 * first. If the source throws, it runs the action with a ThrowingEmitter carrying that error, then
 * rethrows. If the source completes normally, it runs the action with a null cause through a
 * SafeCollector. FlowOnCompletion runs its action through a SafeCollector before collecting the
 * source at all. In both classes, releaseIntercepted is called on the SafeCollector whether the
 * action succeeds or throws.
 */
package unnamed

import kotlin.coroutines.coroutineContext

private suspend fun <T>handleCatch(collector: FlowCollector<T>, action: suspend (FlowCollector<T>, Throwable?) -> Unit, e: Throwable?) {
    try {
        action(collector, e)
    } catch (e2: Throwable) {
        // A different error from the action keeps the original one as suppressed. Rethrowing the
        // same instance skips this, since an exception cannot suppress itself.
        if (e != null && e !== e2) e2.addSuppressedException(e)
        throw e2
    }
}

/**
 * Rethrows the error held by a ThrowingEmitter. Any other collector passes through with no effect.
 */
fun unwrapClosed(collector: FlowCollector<*>) {
    (collector as? ThrowingEmitter<*>)?.let {
        throw it.throwable
    }
}

public fun <T>catchFlow(source: DataFlow<T>, action: suspend (FlowCollector<T>, Throwable?) -> Unit): DataFlow<T> = CatchFlow(source, action)

public fun <T>onCompletionFlow(source: DataFlow<T>, action: suspend (FlowCollector<T>) -> Unit): DataFlow<T> = FlowOnCompletion(action, source)

private class CatchFlow<T>(
        private val source: DataFlow<T>,
        private val action: suspend FlowCollector<T>.(cause: Throwable?) -> Unit
) : DataFlow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        try {
            source.collect(collector)
        } catch (e: Throwable) {
            handleCatch(ThrowingEmitter<T>(e), action, e)
            // Reached only if the action did not throw, so the source's error still propagates.
            throw e
        }
        // Upstream completed normally: run the action with no cause
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            safeCollector.action(null)
        } catch (error: Throwable) {
            safeCollector.releaseIntercepted()
            throw error
        }
        safeCollector.releaseIntercepted()
    }
}

private class FlowOnCompletion<T>(
        private val action: suspend FlowCollector<T>.() -> Unit,
        private val source: DataFlow<T>
) : DataFlow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            action(safeCollector)
        } catch (error: Throwable) {
            safeCollector.releaseIntercepted()
            throw error
        }
        safeCollector.releaseIntercepted()
        // Runs only after the action finished without throwing, and its values go to the original
        // collector rather than the SafeCollector.
        source.collect(collector)
    }
}
