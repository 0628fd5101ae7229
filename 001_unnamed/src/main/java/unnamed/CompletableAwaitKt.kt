/*
 * Suspends a coroutine until an RxJava CompletableSource finishes. Completion resumes the
 * coroutine normally, and an error resumes it by throwing that error. Cancelling the coroutine
 * disposes the subscription, because disposeOnCancellation registers a cancellation handler.
 */
package unnamed

import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun CompletableSource.awaitCompletion() {
    return suspendCancellableCoroutine { cont: CancellableContinuation<Unit> ->
        subscribe(object : CompletableObserver {
            override fun onSubscribe(d: Disposable) {
                cont.disposeOnCancellation(d)
            }

            override fun onComplete() {
                cont.resume(Unit)
            }

            override fun onError(error: Throwable) {
                cont.resumeWithException(error)
            }
        })
    }
}

fun CancellableContinuation<*>.disposeOnCancellation(d: Disposable) =
    invokeOnCancellation { disposeOnError(d, it) }

/**
 * The cause is ignored, so the disposable is disposed on every cancellation.
 */
private fun disposeOnError(d: Disposable, e: Throwable?) {
    d.dispose()
}
