/*
 * Helpers to build, cancel and query coroutine scopes through the job stored in their context.
 * createCoroutineScope makes sure a scope has a job, so cancelCoroutine and cancelScope can find
 * it later. coroutineScope runs a block in a child scope coroutine of the caller's context.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

fun createCoroutineScope(context: CoroutineContext): CoroutineHolder {
    // A context without a job gets a new one added; a context that already has one is used
    // unchanged.
    return unnamed.ContextScope(if (context[Job2.Key] == null) context + unnamed.createScope() else context)
}

fun coordinatorCoroutine() : CoroutineHolder {
    return unnamed.ContextScope(unnamed.createSupervisorScope() + unnamed.DispatcherHolder.loggerDispatcher)
}

fun CoroutineHolder.cancelScope(message:String, cause: Throwable?) {
    this.cancelCoroutine(createCancellationException(message, cause))
}

/**
 * With no job in the context nothing is cancelled; the scope is only logged.
 */
fun CoroutineHolder.cancelCoroutine(e: java.util.concurrent.CancellationException? = null) {
    val job = this.coroutineContext[unnamed.Job2.Key]
    if (job != null) {
        job.cancel(e)
    } else {
        unnamed.log("Scope cannot be cancelled because it does not have a job: ", this)
    }
}

suspend fun <R> coroutineScope(block: suspend unnamed.CoroutineHolder.() -> R): R {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val scopeCoroutine = unnamed.ScopeCoroutine<R>(uCont.context, uCont)
        // The block starts in the caller's thread without dispatch; its result is returned
        // directly, or the call suspends until the scope coroutine completes.
        scopeCoroutine.startUndispatchedOrReturn(scopeCoroutine, block)
    }
}

fun CoroutineHolder.dispatchCoroutine() {
    coroutineContext.cancelAll()
}

fun CoroutineHolder.isActive(): Boolean {
    // A scope with no job counts as active.
    return coroutineContext[unnamed.Job2.Key]?.isActive ?: true
}
