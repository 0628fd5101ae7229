/*
 * Bridges coroutines to RxJava Single. Each subscription creates a coroutine in the combined scope
 * and context, and that coroutine reports its result to the emitter.
 */
package unnamed

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import kotlin.coroutines.CoroutineContext

object CoroutineSingles {
    // Runs the block as a coroutine bound to the emitter, which cancels it on dispose
    fun <T : Any> runInScope(
        scope: CoroutineHolder,
        context: CoroutineContext,
        function: suspend CoroutineHolder.() -> T,
        emitter: SingleEmitter<T>
    ) {
        val newContext = combineContext(scope, context)
        val coroutine: BaseCoroutine<T> = SingleEmitterCoroutine(newContext, emitter)
        emitter.a(JobCancellable(coroutine))
        coroutine.startCoroutine(StartMode.DEFAULT, coroutine, function)
    }

    fun <T : Any> singleWithContext(
        context: CoroutineContext,
        block: suspend CoroutineHolder.() -> T
    ): Single<T>? {
        // A Job in the context is rejected because the Single's Disposable owns its lifecycle; if
        // throwIllegalArgument returns, the caller gets null instead of a Single.
        if (context[Job2.Key] != null) {
            throwIllegalArgument(
                "Single context cannot contain job in it." +
                        "Its lifecycle should be managed via Disposable handle. Had ",
                context
            )
            return null
        }
        return singleInScope(EmptyCoroutineScope, context, block)
    }

    /**
     * Nothing runs until subscription, and each subscriber starts its own coroutine.
     */
    fun <T : Any> singleInScope(
        scope: CoroutineHolder,
        context: CoroutineContext,
        block: suspend CoroutineHolder.() -> T
    ): Single<T> =
        Single.create { emitter: SingleEmitter<T> -> runInScope(scope, context, block, emitter) }
}
