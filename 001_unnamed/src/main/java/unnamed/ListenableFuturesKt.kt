/*
 * Converts a Guava ListenableFuture to an RxJava Single. Each subscription registers an
 * EmitterFutureCallback on the future; that callback runs on the given executor and forwards the
 * result or the failure.
 */
package unnamed

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.util.concurrent.Executor

private fun <T : Any> bindFutureToEmitter(
    listenableFuture: ListenableFuture<T>,
    executor: Executor,
    emitter: SingleEmitter<T>
): Unit = Futures.addCallback(listenableFuture, EmitterFutureCallback(emitter), executor)

fun <T : Any> ListenableFuture<T>.toSingle(executor: Executor): Single<T> =
    Single.create { bindFutureToEmitter(this, executor, it) }
