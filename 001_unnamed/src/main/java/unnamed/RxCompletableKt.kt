package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import kotlin.coroutines.CoroutineContext

private fun CoroutineScope.launchCompletable(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    emitter: CompletableEmitter
) {
    val newContext = newCoroutineContext(context)
    val coroutine = CompletableCoroutine(newContext, emitter)
    // The cancellable is registered before the coroutine starts, so disposing the subscription at
    // any point, even while the block is starting, cancels the coroutine.
    emitter.setCancellable(CoroutineCancellable(coroutine))
    coroutine.startCoroutine(CoroutineStart.DEFAULT, coroutine, block)
}

/**
 * Creates a cold [Completable] that runs a given [block] in a co-routine
 * of the global scope with the given [context].
 *
 * Every time the returned completable is subscribed, it starts a new co-routine.
 *
 * [context] can't include `Job`; the lifecycle is managed via the `Disposable` handle.
 */
public fun completableFromContext(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Completable {
    // A Job in the context is rejected so that cancellation has one owner, the Disposable, and not
    // an outside Job.
    require(context[Job2.Key] == null) { "Completable context cannot contain job in it." +
        "Its lifecycle should be managed via Disposable handle. Had $context" }
    return GlobalScope2.completableFromScope(context, block)
}

/**
 * Creates a cold [Completable] that runs a given [block] in a co-routine
 * of this scope with the given [context].
 *
 * Every time the returned completable is subscribed, it starts a new co-routine.
 */
public fun CoroutineScope.completableFromScope(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Completable = Completable.create { launchCompletable(context, block, it) }
