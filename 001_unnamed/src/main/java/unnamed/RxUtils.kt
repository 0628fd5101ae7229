/*
 * Gathers extension functions that give RxJava 3 streams common scheduling, subscription, error
 * handling, retry and wrapping steps. Most subscribe helpers do their work on the io scheduler and
 * deliver results on the Android main thread. They send errors to Crashlytics and ErrorReporter
 * through recordError. The retry helpers convert their source to an Observable and feed
 * retryObservable, which zips errors with attempt numbers and passes them to RetryDelayFunction.
 * Other helpers wrap values in Resource or Optional and unwrap them again, or zip and combine
 * several sources into Quad and Tuple5 through the small Function classes in this package.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Applies mapper to every element of each emitted list, giving a new list per item; an empty list
 * maps to an empty list. The helpers below do the same for Flowable and Single, or filter instead
 * of map.
 */
fun <T, R> Observable<List<T>>.mapObservableList(mapper: (T) -> R): Observable<List<R>> = map {
    it.map(mapper)
}

fun <T, R> Flowable<List<T>>.mapFlowableList(mapper: (T) -> R): Flowable<List<R>> = map {
    it.map(mapper)
}

fun <T, R> Single<List<T>>.mapSingleList(mapper: (T) -> R): Single<List<R>> = map {
    it.map(mapper)
}

fun <T> Observable<List<T>>.filterObservableList(predicate: (T) -> Boolean): Observable<List<T>> = map {
    it.filter(predicate)
}

fun <T> Single<List<T>>.filterSingleList(predicate: (T) -> Boolean): Single<List<T>> = map {
    it.filter(predicate)
}

/**
 * This is the same scheduler as Schedulers.io(), so the subscribeOnDefault helpers and the
 * subscribeOnIo helpers share one thread pool.
 */
val defaultScheduler: Scheduler = Schedulers.io()

fun <T : Any> Single<T>.subscribeOnDefaultSingle() = subscribeOn(defaultScheduler)

fun <T : Any> Single<T>.observeOnMainSingle() = observeOn(AndroidSchedulers.mainThread())

fun Completable.subscribeOnIo() = subscribeOn(Schedulers.io())

fun <T : Any> Observable<T>.subscribeOnIo() = subscribeOn(Schedulers.io())

fun <T : Any> Single<T>.subscribeOnIo() = subscribeOn(Schedulers.io())

fun <T : Any> Maybe<T>.subscribeOnIo() = subscribeOn(Schedulers.io())

fun <T : Any> Flowable<T>.subscribeOnIo() = subscribeOn(Schedulers.io())

fun Completable.observeOnMain() = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.observeOnMain() = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Single<T>.observeOnMain() = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Maybe<T>.observeOnMain() = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Flowable<T>.observeOnMain() = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.observeOnIo() = observeOn(Schedulers.io())

fun Completable.subscribeOnDefault() = subscribeOn(defaultScheduler)

fun Completable.observeOnMainCompletable() = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.subscribeOnDefaultObservable() = subscribeOn(defaultScheduler)

fun <T : Any> Observable<T>.observeOnMainObservable() = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Flowable<T>.subscribeOnDefaultFlowable() = subscribeOn(defaultScheduler)

fun <T : Any> Flowable<T>.observeOnMainFlowable() = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Maybe<T>.subscribeOnDefaultMaybe() = subscribeOn(defaultScheduler)

fun <T : Any> Maybe<T>.observeOnMainMaybe() = observeOn(AndroidSchedulers.mainThread())

/**
 * Subscribes at once: work runs on io and completion on main. An error is reported by
 * RecordAndCompleteFunctionAlt and turned into completion. The returned Disposable is the caller's
 * only way to cancel.
 */
fun Completable.subscribeIoAndObserveMain() = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(RecordAndCompleteFunctionAlt()).subscribe()

/**
 * The caller's onError runs before recordError, so the handler sees the error before it is
 * reported.
 */
fun Completable.subscribeCompletableWithError(onError: (Throwable) -> Unit, onComplete: () -> Unit) =
        subscribeOnDefault().observeOnMainCompletable().subscribeBy({ invokeHandlerAndRecord(onError, it) }, onComplete)

/**
 * Takes no error handler, unlike the Single and Completable versions. Errors are only recorded,
 * and the subscription ends.
 */
fun <T : Any> Observable<T>.subscribeObservableLogged(onNext: (T) -> Unit) = subscribeOnDefaultObservable()
        .observeOnMainObservable().subscribeBy(::recordErrorAndLog, onNext = onNext)

fun <T : Any> Flowable<T>.subscribeFlowableLogged(onNext: (T) -> Unit) = subscribeOnDefaultFlowable()
        .observeOnMainFlowable().subscribeBy(::recordError, onNext = onNext)

fun <T : Any> Maybe<T>.subscribeMaybeLogged(onSuccess: (T) -> Unit) = subscribeOnDefaultMaybe()
        .observeOnMainMaybe().subscribeBy(::recordError, onSuccess = onSuccess)

/**
 * onError defaults to a no-op, but the error is still recorded after the handler runs.
 */
fun <T : Any> Single<T>.subscribeSingleLogged(
        onError: (Throwable) -> Unit = ::ignoreError,
        onSuccess: (T) -> Unit
) = subscribeOnDefaultSingle()
        .observeOnMainSingle().subscribeBy({ invokeErrorHandlerAndRecord(onError, it) }, onSuccess = onSuccess)

/**
 * Runs on io, calls onComplete on main, and only records errors.
 */
fun Completable.subscribeCompletableComplete(onComplete: () -> Unit) = subscribeOnDefault()
        .observeOnMainCompletable().subscribeBy(::recordError, onComplete)

/**
 * Replaces an error with completion after recording it, so downstream never receives onError from
 * upstream.
 */
fun <T : Any> Observable<T>.onErrorEmptyLogged(msg: String = "Error") = onErrorResumeNext(RecordAndEmptyObservable<T>())

fun Completable.onErrorCompleteLogged(msg: String = "Error") = onErrorResumeNext(RecordAndCompleteFunction())

private fun ignoreError(throwable: Throwable) {}

/**
 * Does the same as invokeErrorHandlerAndRecord: the handler runs first, then recordError.
 */
private fun invokeHandlerAndRecord(function: (Throwable) -> Unit, throwable: Throwable) {
    function.invoke(throwable)
    recordError(throwable)
}

private fun invokeErrorHandlerAndRecord(function: (Throwable) -> Unit, throwable: Throwable) {
    function.invoke(throwable)
    recordError(throwable)
}

private fun recordErrorAndLog(throwable: Throwable) = recordError(throwable)

/**
 * This is the reporting step shared by every subscribe helper here except
 * subscribeObservableTagged. It reports to Crashlytics first, then to ErrorReporter.
 */
private fun recordError(throwable: Throwable) {
    FirebaseCrashlytics.getInstance().recordException(throwable)
    ErrorReporter.reportError(throwable)
}

/**
 * Works like subscribeObservableLogged, but also logs each item, the completion and any error
 * under tag, prefixed by message. The positional lambdas given to subscribeBy are onError, then
 * onComplete, then onNext.
 */
fun <T : Any> Observable<T>.subscribeObservableTagged(
        tag: Any,
        message: String,
        onNext: (T) -> Unit
) = subscribeOnDefaultObservable().observeOnMainObservable().subscribeBy(
        { recordTaggedError(tag, message, it) },
        { logCompletion(tag, message) },
        { logNextAndInvoke(tag, onNext, message, it) })


/**
 * The item is logged before onNext receives it.
 */
private fun <T> logNextAndInvoke(tag: Any, onNext: (T) -> Unit, message: String, item: T) {
    logNext(tag, message, item)
    onNext.invoke(item)
}

private fun <T> logNext(tag: Any, message: String, item: T) {
    Logger.log(tag, { message.formatNextMessage(item) })
}

/**
 * With message "load" and item 5 this yields "load on Next 5"; the complete and error forms below
 * end with a trailing space.
 */
private fun String.formatNextMessage(item: Any?) = this + " on Next $item"

private fun String.formatCompleteMessage() = "$this on Complete "

private fun String.formatErrorMessage(throwable: Throwable) = "$this on Error $throwable "

/**
 * Logs the error through Logger together with the throwable, then reports it to Crashlytics and
 * ErrorReporter as recordError does.
 */
private fun recordTaggedError(tag: Any, message: String, throwable: Throwable) {
    Logger.logError(tag, { message.formatErrorMessage(throwable) }, throwable)
    FirebaseCrashlytics.getInstance().recordException(throwable)
    ErrorReporter.reportError(throwable)
}

private fun logCompletion(tag: Any, message: String) = Logger.log(tag, { message.formatCompleteMessage() })

/**
 * Each item becomes Resource.success. An upstream error becomes one final Resource.error item
 * followed by completion.
 */
fun <T : Any> Observable<T>.materializeObservable() = map(ValueToNotification<T>()).onErrorResumeNext(ErrorToNotificationObservable<T>())

/**
 * A failure becomes a successful Resource.error value; dematerializeSingle reverses this.
 */
fun <T : Any> Single<T>.materializeSingle() = map(ValueToNotificationSingle<T>()).onErrorReturn(::errorToNotification)

private fun <T> errorToNotification(t: Throwable): Resource<T> = Resource.error(t)

fun <T : Any> Single<Resource<T>>.dematerializeSingle() = flatMap(NotificationToSingle<T>())

/**
 * Retries through the Observable form, and ignoreElements turns the result back into a
 * Completable. That Completable completes, or fails with the error that ended the retries. The
 * default condition accepts every error.
 */
fun Completable.retryCompletable(
        retry: Int = 3,
        factor: Float = 0.5f,
        condition: (Throwable) -> Boolean = ::isRetryable): Completable = toObservable<Any>().retryObservable(retry, factor, condition).ignoreElements()

/**
 * singleOrError restores the Single. The default condition accepts every error, so up to retry
 * resubscriptions happen.
 */
fun <T : Any> Single<T>.retrySingle(
        retry: Int = 3,
        factor: Float = 0.5f,
        condition: (Throwable) -> Boolean = ::shouldRetry): Single<T> = toObservable().retryObservable(retry, factor, condition).singleOrError()

// Pairs each error with its attempt number and delays the resubscription
fun <T : Any> Observable<T>.retryObservable(
        retry: Int,
        factor: Float,
        condition: (Throwable) -> Boolean
): Observable<T> = retryWhen {
    // range(1, retry + 1) emits 1 through retry + 1, so zipWith numbers the errors from 1. The
    // error numbered retry + 1 exceeds maxAttempts and is re-emitted, which ends the loop. With
    // retry = 3 that is the fourth error, after three resubscriptions.
    it.zipWith(Observable.range(1, (retry + 1)), ErrorAttemptPairFunction()).flatMap(RetryDelayFunction(condition, retry, factor))
}

/**
 * Completes after millis milliseconds, on the computation scheduler that Completable.delay uses by
 * default.
 */
fun delayedCompletable(millis: Int) = Completable.complete().delay(millis.toLong(), TimeUnit.MILLISECONDS)!!


private fun isRetryable(t: Throwable) = true

private fun shouldRetry(t: Throwable) = true

fun <T : Any> Maybe<T>.maybeToSingleOrDefault(default: T) = try {
    defaultIfEmpty(default)
} catch (e: Exception) {
    Single.just(default)
}

/**
 * An item becomes Optional.of(item) and an empty Maybe becomes EmptyOptional. The Single fails
 * only if the Maybe itself fails.
 */
fun <T : Any> Maybe<T>.maybeToOutcomeSingle(): Single<Optional<T>> = map(ToOutcomeMapperAlt<T>()).switchIfEmpty(Maybe.just<Optional<T>>(EmptyOptional)).toSingle()

/**
 * Any error is replaced by EmptyOptional, so the error itself is dropped and the Single does not
 * fail because of upstream.
 */
fun <T : Any> Single<T>.toOutcomeSingle(): Single<Optional<T>> = map(ToOutcomeMapper<T>()).onErrorReturn(::errorToEmptyOutcome)

private fun <T : Any> errorToEmptyOutcome(throwable: Throwable): Optional<T> {
    return EmptyOptional
}

/**
 * Passes the mapper to mapMaybe on each emitted Optional; mapOutcomeSingleValue below does the
 * same.
 */
fun <T : Any, R : Any> Single<Optional<T>>.mapOutcomeSingle(mapper: (T) -> R) =
        map { it.mapMaybe(mapper) }


fun <T : Any, R : Any> Single<Optional<T>>.mapOutcomeSingleValue(mapper: (T) -> R) =
        map { it.mapMaybe(mapper) }

fun <T : Any, R : Any> Single<Optional<T>>.flatMapOutcomeSingle(mapper: (T) -> Single<R>): Single<Optional<R>> =
        flatMap {
            if (it is OptionalFailure<T>) mapper.invoke(it.value).map(SuccessValueMapper<R>())
            else
                Single.just<Optional<R>>(EmptyOptional)
        }

/**
 * Compares each Optional with EmptyOptional by equality. Any other value is unwrapped with
 * get()!!, which throws if get() returns null.
 */
fun <T : Any, R : Any> Single<Optional<T>>.mapOutcomeOrDefault(defaultValue: R, mapper: (T) -> R) = map {
    if (it == EmptyOptional) {
        defaultValue
    } else {
        mapper(it.get()!!)
    }

}

/**
 * Waits for all four Singles to succeed and emits their values as one Quad; the first error fails
 * the result.
 */
fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any> zipFourSingles(
        s1: SingleSource<T1>,
        s2: SingleSource<T2>,
        s3: SingleSource<T3>,
        s4: SingleSource<T4>

) = Single.zip(s1, s2, s3, s4, Tuple4Zipper<T1, T2, T3, T4>())!!

/**
 * Same as zipFourSingles with five sources, combined into a Tuple5.
 */
fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any> zipFiveSingles(
        s1: SingleSource<T1>,
        s2: SingleSource<T2>,
        s3: SingleSource<T3>,
        s4: SingleSource<T4>,
        s5: SingleSource<T5>

) = Single.zip(s1, s2, s3, s4, s5, Tuple5Combiner<T1, T2, T3, T4, T5>())!!

/**
 * Emits nothing until each source has emitted at least once. After that it emits a Quad on every
 * item from any source, using the latest values of the others.
 */
fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any> combineLatestFour(
        source1: Observable<T1>,
        source2: Observable<T2>,
        source3: Observable<T3>,
        source4: Observable<T4>
) = Observable.combineLatest(source1, source2, source3, source4, Tuple4Combiner<T1, T2, T3, T4>())!!

/**
 * Completion becomes true. An error is first recorded by RecordErrorConsumer, then becomes false,
 * so the resulting Single does not fail.
 */
fun Completable.completableToBooleanSingle(): Single<Boolean> = doOnError(RecordErrorConsumer()).toSingleDefault(true).onErrorReturn(::errorToFalse)

/**
 * Each error resubscribes after millis milliseconds, with no limit on attempts. A source that
 * always fails keeps retrying until the subscription is disposed.
 */
fun Completable.retryCompletableDelayed(millis: Long) =
        retryWhen { it.delay(millis, TimeUnit.MILLISECONDS) }


private fun errorToFalse(throwable: Throwable) = false
