package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable

/** Runs onComplete once the Completable completes; an error is recorded instead of crashing the app. */
fun Completable.subscribeComplete(onComplete: () -> Unit): Disposable =
    subscribe({ onComplete() }, RecordErrorConsumer())
