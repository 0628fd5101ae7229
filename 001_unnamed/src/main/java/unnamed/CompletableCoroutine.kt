/*
 * Bridges a coroutine's end to an RxJava CompletableEmitter: normal completion calls onComplete,
 * and cancellation or failure is passed to tryOnError.
 */
package unnamed

import io.reactivex.rxjava3.core.CompletableEmitter
import kotlin.coroutines.CoroutineContext

internal class CompletableCoroutine(
    parentContext: CoroutineContext,
    private val subscriber: CompletableEmitter,
) : AbstractCoroutine<Unit>(parentContext, false, true) {

    override fun onCompleted(value: Unit) {
        try {
            subscriber.onComplete()
        } catch (e: Throwable) {
            reportException(e, context)
        }
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        try {
            // If the emitter declines the error or throws, the cause goes to reportException with
            // that failure attached as suppressed.
            if (subscriber.tryOnError(cause)) return
        } catch (e: Throwable) {
            cause.addSuppressed(e)
        }

        reportException(cause, context)
    }
}
