/*
 * Passes a coroutine's outcome to an RxJava MaybeEmitter. A null result completes the Maybe and a
 * non-null one signals success. A cancellation or failure goes to tryOnError, and any error the
 * emitter does not take goes to reportException.
 */
package unnamed

import io.reactivex.rxjava3.core.MaybeEmitter
import kotlin.coroutines.CoroutineContext

internal class MaybeEmitterCoroutine<T>(
    parentContext: CoroutineContext,
    private val emitter: MaybeEmitter<T>
) : AbstractCoroutine<T>(parentContext, false, true) {
    override fun onCompleted(value: T) {
        try {
            when (value) {
                null -> emitter.onComplete()
                else -> emitter.onSuccess(value)
            }
        } catch (e: Throwable) {
            reportException(e, context)
        }
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        try {
            // tryOnError returns false when downstream is already disposed or terminated, and then
            // the cause is reported instead.
            if (emitter.tryOnError(cause)) {
                return
            }
        } catch (e: Throwable) {
            cause.addSuppressed(e)
        }
        reportException(cause, context)
    }
}
