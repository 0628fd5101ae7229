/*
 * Coroutine that reports its outcome to an RxJava SingleEmitter: a completed value goes to
 * onSuccess, a cancellation or failure to tryOnError, and errors the emitter cannot take go to the
 * coroutine exception handler.
 */
package unnamed

import io.reactivex.rxjava3.core.SingleEmitter
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

private class RxSingleCoroutine<T : Any>(
    parentContext: CoroutineContext,
    private val emitter: SingleEmitter<T>
) : AbstractCoroutine<T>(parentContext, false, true) {

    override fun onCompleted(value: T) {
        try {
            emitter.onSuccess(value)
        } catch (ex: Throwable) {
            handleCoroutineException(context, ex)
        }
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        try {
            // tryOnError returns false when the Single can no longer take an error, such as after
            // disposal; then, or when it throws, the cause goes to handleCoroutineException
            // instead of being dropped.
            if (emitter.tryOnError(cause)) return
        } catch (ex: Throwable) {
            cause.addSuppressed(ex)
        }
        handleCoroutineException(context, cause)
    }
}
