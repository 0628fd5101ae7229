package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** A network call's default error handling: the error is recorded (Crashlytics, ErrorReporter) and passed on. */
fun Completable.onErrorCompletableDefaults(): Completable = doOnError(RecordErrorConsumer())

fun <T : Any> Single<T>.onErrorSingleDefaults(): Single<T> = doOnError(RecordErrorConsumer())
