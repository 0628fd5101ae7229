/*
 * Wraps each collector in a SafeFlowCollector tied to the caller's coroutine context, lets the
 * subclass emit into it, and releases it even when emission throws.
 */
package unnamed

import kotlin.coroutines.coroutineContext

public abstract class AbstractFlow<T : Any?> constructor() : DataFlow<T> {
    public override suspend fun collect(collector: ValueCollector<T>) {
        val safeCollector = SafeFlowCollector(collector, coroutineContext)
        try {
            emitAll(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    public abstract suspend fun emitAll(collector: ValueCollector<T>): kotlin.Unit
}
