package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Starts a coroutine in this scope and returns it as a [Deferred] holding the result of [block].
 * A lazy [start] gets a lazy coroutine.
 */
public fun <T> CoroutineHolder.asyncCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineHolder.() -> T
): Deferred<T> {
    val newContext = CoroutineContextUtils.newCoroutineContext(this, context)
    // A lazy coroutine keeps block and runs it on its first start; an eager one gets block through
    // start below.
    val coroutine: DeferredCoroutine<T> = if (start.isLazy) {
        LazyDeferredCoroutine(newContext, block)
    } else {
        DeferredCoroutine(newContext, true)
    }
    // start decides how and when block begins, following the chosen CoroutineStart.
    coroutine.start(start, coroutine, block)
    return coroutine
}

/**
 * Starts a coroutine in this scope that runs [block] and returns it as a [Job2].
 * A lazy [start] gets a lazy coroutine.
 */
public fun CoroutineHolder.launchCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineHolder.() -> Unit
): Job2 {
    val newContext = CoroutineContextUtils.newCoroutineContext(this, context)
    val coroutine: AbstractCoroutine<Unit> = if (start.isLazy) {
        LazyStandaloneCoroutine(newContext, block)
    } else {
        StandaloneCoroutine(newContext, true)
    }
    coroutine.start(start, coroutine, block)
    return coroutine
}

/**
 * Calls the specified suspending [block] with a given [context], suspends
 * until it completes, and returns the result.
 */
public suspend fun <T> withCoroutineContext(
    context: CoroutineContext,
    block: suspend CoroutineHolder.() -> T
): T {
    // Returns the result directly when block finishes without suspending; otherwise the caller
    // stays suspended until it resumes.
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val oldContext = uCont.context
        // The given context is folded onto the caller's; getting the identical object back means
        // nothing changed.
        val newContext = CoroutineContextUtils.foldCopies(oldContext, context)
        // always check for cancellation of a newly created context
        newContext.cancelAll()
        when {
            // Context unchanged: run block in place, with no dispatch and no thread context
            // switch.
            newContext === oldContext -> {
                val coroutine = ScopeCoroutine(newContext, uCont)
                startUndispatchedOrReturn(coroutine, coroutine, block)
            }

            newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor] -> {
                // same dispatcher: run undispatched with the new thread context installed
                val coroutine = UndispatchedCoroutine(newContext, uCont)
                val threadContext = coroutine.context
                // Restored in finally so the caller's thread state comes back even if block throws
                // or suspends.
                val oldValue = updateThreadContext(threadContext, null)
                try {
                    startUndispatchedOrReturn(coroutine, coroutine, block)
                } finally {
                    restoreThreadContext(threadContext, oldValue)
                }
            }

            else -> DispatchedCoroutine(newContext, uCont)
                .apply { CoroutineResume.startCoroutine(block, receiver = this, completion = this) }
                .awaitResult()
        }
    }
}
