/*
 * Builds a cold RxJava Maybe whose value comes from a suspending block run as a coroutine. Each
 * subscription calls runInEmitter, which creates a coroutine tied to the emitter. That coroutine
 * starts at once, and disposing the subscription cancels it.
 */
package unnamed

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import kotlin.coroutines.CoroutineContext

internal fun <T> runInEmitter(
    scope: CoroutineHolder,
    context: CoroutineContext,
    block: suspend CoroutineHolder.() -> T?,
    emitter: MaybeEmitter<T>
) {
    val newContext = newCoroutineContext(scope, context)
    val coroutine = MaybeEmitterCoroutine(newContext, emitter)
    // Registered before the coroutine starts, so a dispose that comes in while the block runs
    // cancels the coroutine's job.
    emitter.setCancellable(JobCancellable(coroutine))
    coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
}

/**
 * Creates cold [Maybe] from given coroutine builder.
 */
fun <T> rxMaybe(context: CoroutineContext, block: suspend CoroutineHolder.() -> T?): Maybe<T> {
    require(
        context[Job] ==
                null
    ) { "Maybe context cannot contain job in it." +
            "Its lifecycle should be managed via Disposable handle. Had $context" }
    // Public calls always run in GlobalCoroutineHolder. Only the internal function accepts another
    // scope.
    return rxMaybeInScope(GlobalCoroutineHolder, context, block)
}

internal fun <T> rxMaybeInScope(
    scope: CoroutineHolder, context: CoroutineContext,
    block: suspend CoroutineHolder.() -> T?
): Maybe<T> =
    Maybe.create { emitter -> runInEmitter(scope, context, block, emitter) }
