/*
 * Adds RxJava operators that time a stream from subscription to completion, success or each
 * emitted item, logging the elapsed milliseconds and optionally passing them to a callback. Each
 * operator call makes one ElapsedTimer, and every subscription to the returned stream shares it.
 * stop() is called on that timer at subscribe time, and elapsedMillis() is read when a result
 * arrives.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

fun stopTimer(
    time: ElapsedTimer,
    tag: String,
    msg: String,
) {
    with(time) { stop() }
}

fun <T> logEnd(
    t: T,
    time: ElapsedTimer,
    tag: String,
    msg: String,
    action: ((Int) -> Unit)? = null
) {
    // Example: a three-element list result with msg "load" logs "load: END :: size:3 total 120"
    // after 120 ms; results that are not lists add nothing.
    val extra =
        when (t) {
            is List<*> -> "size:${t.size}"
            else -> ""
        }
    val value = time.elapsedMillis()
    HttpTelemetry.ErrorLogger.logInfo(tag, "$msg: END :: $extra total $value")
    // The callback receives the elapsed value narrowed to Int.
    action?.invoke(value.toInt())
}

fun onSubscribe(time: ElapsedTimer, tag: String, msg: String) {
    stopTimer(time, tag, msg)
}

fun logEndNoResult(
    time: ElapsedTimer,
    tag: String,
    msg: String,
    action: ((Int) -> Unit)?
) {
    logEnd(Unit, time, tag, msg, action)
}

fun Completable.timeCompletable(
    tag: String = "TimeOn",
    msg: String = "",
    action: ((Int) -> Unit)? = null
): Completable {
    val elapsedTimer = ElapsedTimer()
    with(elapsedTimer) {
        return doOnSubscribe { onSubscribe(elapsedTimer, tag, msg) }
            .doOnComplete { logEndNoResult(this, tag, msg, action) }
    }
}

/**
 * timeCompletable under debugMessage; the elapsed time also goes to reportOnScheduler.
 */
fun Completable.timeCompletableOrDefault(
    debugMessage: String,
    reportOnScheduler: ((Int) -> Unit)? = null
): Completable = timeCompletable(msg = debugMessage, action = reportOnScheduler)

fun <T : Any> Observable<T>.timeObservable(tag: String = "TimeOn", msg: String = ""): Observable<T> {
    val elapsedTimer = ElapsedTimer()
    with(elapsedTimer) {
        return doOnSubscribe { onSubscribe(elapsedTimer, tag, msg) }
            .doOnNext { logEnd(it, elapsedTimer, tag, msg) }
    }
}

fun <T : Any> Single<T>.timeSingle(tag: String = "TimeOn", msg: String = ""): Single<T> {
    val elapsedTimer = ElapsedTimer()
    with(elapsedTimer) {
        return doOnSubscribe { onSubscribe(elapsedTimer, tag, msg) }
            .doOnSuccess { logEnd(it, elapsedTimer, tag, msg) }
    }
}
