/*
 * A Unit coroutine whose failures are sent to its context's exception handler.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class SupervisedUnitCoroutine(parentContext: CoroutineContext, active: Boolean) : AbstractCoroutine<Unit>(parentContext, true, active) {
    /**
     * Returning true marks the exception as handled here.
     */
    override fun h0(exception: Throwable) = true.also { context.handleException(exception) }
}
