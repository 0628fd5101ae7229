/*
 * Supplies a CoroutineHolder whose context is always the empty coroutine context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object EmptyCoroutineScope : CoroutineHolder {
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}
