/*
 * Extension functions that add retry with backoff, error reporting and empty-result fallbacks to
 * RxJava streams. The Completable and Single retries convert to an Observable and go through
 * retryObservableWithBackoff. That function pairs each upstream error with an attempt number from
 * a range source and then either waits on a backoff timer or re-emits the error. The network
 * variants nest a short exponential retry inside a longer retry that uses a fixed delay table with
 * jitter. The online-aware transformers instead wait for the isOnline stream to emit true before
 * resubscribing.
 */
package unnamed

import android.content.Context
import androidx.room.rxjava3.EmptyResultSetException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * Only completion or error matters here, so the Observable form is used for the retry logic and
 * its items are discarded with ignoreElements.
 */
fun Completable.retryCompletableWithBackoff(
  retry: Int,
  factor: Float,
  condition: (Throwable) -> Boolean,
  retrySource: () -> ObservableSource<Int>,
  backOff: (Int) -> Observable<Long>
): Completable = toObservable<Any>().retryObservableWithBackoff(retry, factor, condition, retrySource, backOff).ignoreElements()

/**
 * retryWhen resubscribes each time the handler stream emits, whatever the value; an error from the
 * handler ends the stream with that error. zipWith gives the first error attempt 1, the second
 * attempt 2, and so on. If retrySource runs out before the errors do, the zipped stream completes
 * and retryWhen then completes instead of failing.
 */
fun <T : Any> Observable<T>.retryObservableWithBackoff(
  retry: Int = 3,
  factor: Float = 0.5f,
  condition: (Throwable) -> Boolean = { true },
  retrySource: () -> ObservableSource<Int> = { rangeObservable(retry) },
  backOff: (Int) -> Observable<Long> = { timerSeconds(factor, it) }
): Observable<T> = retryWhen { errorObservable ->
  errorObservable.zipWith(
    retrySource(),
    BiFunction { error: Throwable, attempt: Int -> error to attempt }
  ).flatMap { (error: Throwable, attempt: Int) ->
    if (condition(error)) {
      // The default range 1..retry+1 lets one extra error reach this check. With retry=3, attempts
      // 1 to 3 wait on backOff and attempt 4 re-emits its error.
      when (attempt <= retry) {
        true -> backOff(attempt)
        else -> Observable.error<Long>(error)
      }
    } else Observable.error<Long>(error)
  }
}

/**
 * firstOrError turns the retried Observable back into a Single; the Single emits at most once, so
 * the first item is its value.
 */
fun <T : Any> Single<T>.retrySingleWithBackoff(
  retry: Int,
  factor: Float,
  condition: (Throwable) -> Boolean,
  retrySource: () -> ObservableSource<Int>,
  backOff: (Int) -> Observable<Long>
): Single<T> = toObservable().retryObservableWithBackoff(retry, factor, condition, retrySource, backOff).firstOrError()

/**
 * The error reaches onError and is then swallowed, so downstream always sees completion.
 */
fun Completable.logCompletableErrors(onError: (Throwable) -> Unit): Completable = doOnError(onError).onErrorComplete()

/**
 * The inner retrySingle handles errors that are not 504 while the network is available. The outer
 * retrySingleOnNetwork resubscribes the whole inner chain for 504s using the longer delay table.
 */
fun <T : Any> Single<T>.retrySingleWithNetworkCheck(
  context: Context,
  factor: Float = 0.2f,
  retry: Int = 5
): Single<T> = retrySingle(retry = retry, factor = factor) {
  isNonTransientError(context, it)
}.retrySingleOnNetwork(
  context = context
) {
  isTransientNetworkError(context, it)
}

/**
 * The two predicates differ only in the 504 check, and both require an available network, so an
 * error raised while offline matches neither.
 */
private fun isNonTransientError(context: Context, error: Throwable) = error.isHttpGatewayTimeout().not() && context.isNetworkAvailable()

private fun isTransientNetworkError(context: Context, error: Throwable) = error.isHttpGatewayTimeout() && context.isNetworkAvailable()

/**
 * Each item waits until completion finishes and is then re-emitted. completion is subscribed again
 * for every item, and its error replaces the item.
 */
fun <T : Any> Observable<T>.emitAfterCompletable(completion: Completable): Observable<T> = flatMap { item ->
  completion.toSingle { item }.toObservable()
}

fun Completable.retryCompletableOnNetwork(
  context: Context,
  condition: (Throwable) -> Boolean
): Completable {
  // retry=4 with a range of 1..5 gives four delayed retries of about 5, 10, 20 and 60 seconds,
  // each shifted by less than 3. The fifth error fails the stream.
  val delays = arrayOf(5, 10, 20, 60)
  return retryCompletableWithBackoff(
    retry = 4,
    factor = 0f,
    condition = condition,
    retrySource = { rangeSource(4) },
    backOff = { retry: Int ->
      jitteredDelay(delays, 3, retry)
    }
  )
}

fun <T : Any> Single<T>.retrySingleOnNetwork(
  context: Context,
  condition: (Throwable) -> Boolean
): Single<T> {
  val delays = arrayOf(5, 10, 20, 60)
  return retrySingleWithBackoff(
    retry = 4,
    factor = 0f,
    condition = condition,
    retrySource = { rangeObservableSource(4) },
    backOff = { retry: Int ->
      jitteredDelaySeconds(delays, 3, retry)
    }
  )
}

/**
 * Single counterpart of emitAfterCompletable: the value is emitted only after completion
 * completes.
 */
fun <T : Any> Single<T>.emitAfterSingle(completion: Completable): Single<T> = flatMap { item ->
  completion.toSingle { item }
}

/**
 * Same as [distinctUntilChanged] with the identity function as key selector.
 */
fun <T : Any> Observable<T>.distinctUntilChangedIfSame(
  ifSame: Function<in T, T>
): Observable<T> = distinctUntilChanged(Functions.identity(), ifSame)

/**
 * Compares the keys produced by [keySelector] for equality; [ifTheSame] is handed to the operator as well.
 */
fun <T : Any> Observable<T>.distinctUntilChanged(
  keySelector: Function<in T, T>,
  ifTheSame: Function<in T, T>
): Observable<T> = RxJavaPlugins.onAssembly(
  DistinctUntilChangedObservable(this, keySelector, ObjectHelper.equalsPredicate(), ifTheSame)
)

/**
 * Error values are reported and then dropped. Any value that is not Resource.Success is filtered
 * out, so only unwrapped successes reach downstream.
 */
fun <T : Any> Observable<Resource<T>>.dispatchResultErrors(
  onError: (Throwable) -> Unit = SentryErrorLogger::reportError
): Observable<T> = doOnNext { value ->
  if (value is Resource.Error) onError(value.throwable)
}.filter { it is Resource.Success }.map {
  (it as Resource.Success<T>).value
}

/**
 * Room signals an empty query result with EmptyResultSetException; here that error becomes normal
 * completion, and other errors pass through.
 */
fun Completable.completeOnEmptyResult(): Completable = onErrorResumeNext {
  when (it) {
    is EmptyResultSetException -> Completable.complete()
    else -> Completable.error(it)
  }
}

/**
 * An empty Room result is replaced by value; any other error is re-signalled unchanged.
 */
fun <T : Any> Single<T>.defaultIfEmptyResult(value: T): Single<T> = onErrorResumeNext {
  when (it) {
    is EmptyResultSetException -> Single.just(value)
    else -> Single.error(it)
  }
}

/**
 * doOnError only observes the error, so it still propagates downstream.
 */
fun Completable.onErrorCompletable(onError: (Throwable) -> Unit = defaultErrorHandler()): Completable = doOnError(onError)

fun <T : Any> Single<T>.onErrorSingle(onError: (Throwable) -> Unit = defaultErrorHandler()): Single<T> = doOnError(onError)

fun defaultErrorHandler(): (Throwable) -> Unit = ::logError

/**
 * For example, 10 items with chunkSize 4 give chunks of 4, 4 and 2, each mapped on the executor.
 * flatMap merges them as they finish, so the combined list follows completion order rather than
 * input order. With no items, reduce is empty and defaultIfEmpty supplies emptyList; chunked
 * rejects a chunkSize of zero or less.
 */
fun <T : Any?, R> mapChunksInParallel(
  items: List<T>,
  chunkSize: Int,
  executor: ExecutorService,
  mapper: (List<T>) -> List<R>
): Single<List<R>> = Observable.fromIterable(
  items.chunked(chunkSize)
).flatMap { chunk ->
  Observable.just(chunk).subscribeOn(
    Schedulers.from(executor)
  ).map(mapper)
}.reduce(::unionLists).defaultIfEmpty(emptyList())

fun retryCompletableTransformer(
  isOnline: Observable<Boolean>,
  errorFilter: (Throwable) -> Boolean = ::isIoException,
  beforeRetry: () -> Unit = {},
  retryLimit: Int = 3
): CompletableTransformer = CompletableTransformer {
  // For attempts up to retryLimit that pass errorFilter, the retry waits for isOnline to emit
  // true, calls beforeRetry and then resubscribes. If isOnline ends without emitting true,
  // awaitConnected fails and that error ends the stream.
  it.retryWhen { errorObservable ->
    errorObservable.zipWith(
      Flowable.range(1, retryLimit + 1),
      BiFunction { error: Throwable, attempt: Int ->
        error to attempt
      }
    ).flatMap { (error: Throwable, attempt: Int) ->
      when {
        attempt <= retryLimit && errorFilter(error) -> isOnline.awaitConnected().doOnSuccess {
          beforeRetry()
        }.toFlowable()
        else -> Flowable.error<Unit>(error)
      }
    }
  }
}

fun <T : Any> retryObservableTransformer(
  isOnline: Observable<Boolean>,
  errorFilter: (Throwable) -> Boolean = ::isIoException,
  beforeRetry: () -> Unit = {},
  retryLimit: Int = 3
): ObservableTransformer<T, T> = ObservableTransformer {
  // Same scheme as retryCompletableTransformer, using an Observable range and Observable handler
  // stream.
  it.retryWhen { errorObservable ->
    errorObservable.zipWith(
      Observable.range(1, retryLimit + 1),
      BiFunction { error: Throwable, attempt: Int ->
        error to attempt
      }
    ).flatMap { (error: Throwable, attempt: Int) ->
      when {
        attempt <= retryLimit && errorFilter(error) -> isOnline.awaitConnected().doOnSuccess {
          beforeRetry()
        }.toObservable()
        else -> Observable.error<Unit>(error)
      }
    }
  }
}

/**
 * Uses the defaults: only IOExceptions are retried, at most 3 times.
 */
fun Completable.retryCompletableWhenOnline(
  isOnline: Observable<Boolean>,
  beforeRetry: () -> Unit
): Completable = compose(
  retryCompletableTransformer(isOnline = isOnline, beforeRetry = beforeRetry)
)

fun <T : Any> Observable<T>.retryObservableWhenOnline(
  isOnline: Observable<Boolean>,
  errorFilter: (Throwable) -> Boolean,
  beforeRetry: () -> Unit
): Observable<T> = compose(
  retryObservableTransformer(
    isOnline = isOnline,
    errorFilter = errorFilter,
    beforeRetry = beforeRetry
  )
)

private fun isOnlineIoError(
  context: Context,
  error: Throwable
): Boolean = context.isNetworkAvailable() && isIoException(error)

/**
 * Takes the first true value. If the source completes first, singleOrError signals
 * NoSuchElementException.
 */
fun Observable<Boolean>.awaitConnected(): Single<Unit> = filter { it }.take(1).singleOrError().map { Unit }

private fun <T> unionLists(first: List<T>, second: List<T>): List<T> = first + second

/**
 * Single.defer runs nowMillis at subscription rather than at assembly. The Long passed to
 * elapsedSince therefore marks when zip subscribed, not when the chain was built.
 */
fun <T : Any> Single<T>.pairWithSourceValue(): Single<Pair<T, Long>> = Singles.zip(
  this,
  Single.defer { Single.just(nowMillis()) }
).map { (value: T, source: Long) -> value to elapsedSince(source) }

/**
 * Emits retry+1 numbers, so with retry=3 the values are 1, 2, 3, 4 and the last one exceeds the
 * retry limit.
 */
fun rangeObservable(retry: Int): Observable<Int> = Observable.range(1, retry + 1)

fun rangeObservableSource(retry: Int): ObservableSource<Int> = Observable.range(1, retry + 1)

private fun rangeSource(retry: Int) = Observable.range(1, retry + 1)

/**
 * shl binds looser than minus, so the shift is 2 shl (count-1), which equals 2^count. With factor
 * 0.5, attempts 1, 2 and 3 wait 1, 2 and 4 seconds; toLong truncates fractions.
 */
private fun timerSeconds(factor: Float, count: Int) = Observable.timer(
  ((2 shl count - 1) * factor).toLong(),
  TimeUnit.SECONDS
)

fun logError(error: Throwable) {
  SentryErrorLogger.reportError(error)
  CrashReporter.report(error)
}

/**
 * singleOrError expects exactly one combined result. The work runs on the io scheduler, and
 * onResult is called on the main thread.
 */
fun RxPermissions.requestPermissions(
  permissions: Array<String>,
  onResult: (PermissionResult) -> Unit
): Disposable = requestEachCombined(*permissions).singleOrError().subscribeOnIo().observeOnMain().subscribe {
  onResult(it)
}

fun Completable.retryCompletableOnNetworkError(
  context: Context,
  retry: Int
): Completable = retryCompletable(
  retry = retry
) {
  // Retries only IOExceptions that occur while the network is reported available.
  isOnlineIoError(context, it)
}

fun <T : Any> Single<T>.retrySingleOnNetworkError(
  context: Context,
  retry: Int
): Single<T> = retrySingle(
  retry = retry
) {
  isOnlineIoError(context, it)
}

// Shifts the value randomly up or down by less than [jitter].
fun Int.applyRandomJitter(jitter: Int): Int {
  // offset falls in 0 until jitter, and nextInt throws if jitter is zero or less. For 5 with
  // jitter 3 the result lies between 3 and 7.
  val random = Random(System.currentTimeMillis())
  val offset = random.nextInt(jitter)
  return if (random.nextBoolean()) this + offset else this - offset
}

// Shifts the value randomly up or down by less than [jitter].
fun Int.applyJitter(jitter: Int): Int {
  val random = Random(System.currentTimeMillis())
  val offset = random.nextInt(jitter)
  return if (random.nextBoolean()) this + offset else this - offset
}

private fun isIoException(error: Throwable) = error is java.io.IOException

/**
 * Only a retrofit HttpException carrying status 504 matches; other errors return false.
 */
fun Throwable.isHttpGatewayTimeout() = this is retrofit2.HttpException && code() == 504

private fun jitteredDelay(
  delays: Array<Int>,
  jitter: Int,
  retry: Int
) = Observable.timer(
  delays.getOrNull(retry - 1)?.applyJitter(jitter)?.toLong() ?: 0L,
  TimeUnit.SECONDS
)

private fun jitteredDelaySeconds(
  delays: Array<Int>,
  jitter: Int,
  retry: Int
) = Observable.timer(
  delays.getOrNull(retry - 1)?.applyRandomJitter(jitter)?.toLong() ?: 0L,
  TimeUnit.SECONDS
)
