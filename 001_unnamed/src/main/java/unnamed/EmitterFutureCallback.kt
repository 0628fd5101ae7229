/*
 * Adapts a Guava FutureCallback to an RxJava SingleEmitter, so a result becomes onSuccess and a
 * failure becomes onError. T excludes null, which a Single cannot emit.
 */
package unnamed

import com.google.common.util.concurrent.FutureCallback
import io.reactivex.rxjava3.core.SingleEmitter

class EmitterFutureCallback<T : Any>(
    private val emitter: SingleEmitter<T>
) : FutureCallback<T> {
    override fun onSuccess(result: T) = emitter.onSuccess(result)
    override fun onFailure(throwable: Throwable) = emitter.onError(throwable)
}
