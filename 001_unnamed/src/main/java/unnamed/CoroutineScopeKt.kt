package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs [block] inside a new [ScopeCoroutine] built on the caller's context
 * and returns its result.
 */
public suspend fun <R> coroutineScope(block: suspend CoroutineScope.() -> R): R = suspendCoroutineUninterceptedOrReturn { uCont ->
    val coroutine = ScopeCoroutine(uCont.context, uCont)
    // Runs block at once on the caller's thread. Its result returns directly unless it suspends.
    coroutine.startUndispatchedOrReturn(coroutine, block)
}
