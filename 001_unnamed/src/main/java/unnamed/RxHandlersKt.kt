/*
 * Wraps Rx sources with a SingleRequestTracker and turns its Resource results back into plain Rx
 * outcomes. Success completes or emits its data, Error fails with its throwable, and Loading fails
 * with an IllegalStateException. The tracker defaults to the shared getInstance one.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

fun Completable.handleCompletable(instance: SingleRequestTracker = SingleRequestTracker.getInstance()): Completable =
    with(instance) { this@handleCompletable.trackCompletable() }
        .flatMapCompletable {
            when (it) {
                is Resource.Success -> {
                    Completable.complete()
                }
                is Resource.Loading -> {
                    // A Loading result is turned into an error here, not waited on.
                    Completable.error(IllegalStateException("NotDisposableActionsHandler"))
                }
                is Resource.Error -> {
                    Completable.error(it.throwable)
                }
            }
        }

fun Completable.optionallyHandleCompletable(disposable: Boolean): Completable {
    // When disposable is true, the source is returned untouched and skips the tracker; otherwise
    // it goes through handleCompletable with the default tracker.
    return if (disposable.not()) {
        handleCompletable()
    } else {
        this
    }
}

fun <T : Any> Single<T>.handleSingle(instance: SingleRequestTracker = SingleRequestTracker.getInstance()) =
    with(instance) { this@handleSingle.trackSingle() }
        .flatMap {
            when (it) {
                is Resource.Success -> {
                    Single.just(it.data)
                }
                is Resource.Error -> {
                    Single.error(it.throwable)
                }
                is Resource.Loading -> {
                    Single.error(IllegalStateException("NotDisposableActionsHandler"))
                }
            }
        }
