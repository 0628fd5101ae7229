/*
 * Wraps a suspending block as a coroutine that is both its receiver and completion. It does not
 * run until onStartCoroutine starts it cancellably.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

class LaunchedCoroutine(parentContext: CoroutineContext, block: suspend CoroutineHolder.() -> Unit) :
    SupervisedUnitCoroutine(parentContext, false) {

    private val continuation = block.createCoroutineUnintercepted(this, this)

    override fun onStartCoroutine() {
        continuation.startCancellable(this)
    }
}
