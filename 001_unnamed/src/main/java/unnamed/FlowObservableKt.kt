package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Collects this flow into [emitter]
 */
private fun <T : Any> DataFlow<T>.collectToEmitter(
    context: CoroutineContext,
    emitter: ObservableEmitter<T>
) {
    val job = launch(EmptyCoroutineScope, DispatcherHolder.getSecondaryDispatcher() + context, LaunchMode.ATOMIC) {
        try {
            collect { value -> emitter.onNext(value) }
            // Reached only when collect returns normally.
            emitter.onComplete()
        } catch (throwable: Throwable) {
            // Cancellation is treated as a normal end of stream
            if (throwable is CancellationException) {
                emitter.onComplete()
            } else {
                // tryOnError returns false once the subscriber is disposed, so the error is
                // reported here instead of reaching the global RxJava handler.
                if (!emitter.tryOnError(throwable)) {
                    // The emitter no longer accepts the error, so report it elsewhere
                    reportException(throwable, coroutineContext)
                }
            }
        }
    }
    // If the emitter is already disposed, RxJava invokes the cancellable at once.
    emitter.setCancellable(JobCancellable(job))
}

/**
 * Observable.create is cold, so every subscriber starts its own collection.
 */
fun <T : Any> DataFlow<T>.coroutineObservable(context: CoroutineContext): Observable<T> =
    Observable.create<T> {
        this.collectToEmitter(
            context,
            it,
        )
    }
