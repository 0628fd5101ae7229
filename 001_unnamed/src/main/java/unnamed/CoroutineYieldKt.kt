/*
 * Suspends the caller once and reschedules it through its dispatcher, or returns straight away
 * when its continuation is not a dispatched one.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun yieldNow() = suspendCoroutineUninterceptedOrReturn<Unit> sc@{ uCont ->
    val context = uCont.context
    context.cancelAll()
    val uContInter = uCont.intercepted()
    (uContInter as? DispatchedContinuation<*>)?.let { dispatchedContinuation ->
        if (dispatchedContinuation.dispatcher.isDispatchNeededSafely(context)) {
            // The resume is queued on the dispatcher, so the caller suspends until it runs.
            dispatchedContinuation.dispatchResume(context, Unit)
        } else {
            val flagContextElement = FlagContextElement()
            // The extra context element lets the dispatch call report back what happened.
            dispatchedContinuation.dispatchResume(context + flagContextElement, Unit)
            // The flag is set when the dispatcher turned out to be unconfined
            if (flagContextElement.flag) {
                // Unit here means the caller continues at once without suspending.
                return@sc if (dispatchedContinuation.tryResumeUnconfined()) COROUTINE_SUSPENDED else Unit
            }
        }
        return@sc COROUTINE_SUSPENDED
    }
    // Without a dispatched continuation there is nothing to reschedule, so no suspension happens.
    return@sc Unit
}
