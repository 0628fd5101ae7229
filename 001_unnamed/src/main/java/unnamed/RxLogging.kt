/*
 * Wraps RxJava subscriptions so that each terminal event, and for Observables each item, is
 * written through LogUtils with a caller-supplied source object and message prefix. Errors are
 * logged and consumed by the subscriber itself. Optional blocks run after the success, completion
 * or item has been logged. Messages are passed to LogUtils as lambdas rather than as built
 * strings.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * block runs only after the completion has been logged, and not on error.
 */
fun Completable.subscribeCompletableWithLogging(
    fromClass: Any,
    message: String,
    block: (() -> Unit)? = null
): Disposable {
    return subscribeBy(
        onError = {
            LogUtils.logError(
                message = { "$message on Error" },
                from = fromClass,
                throwable = it
            )
        },
        onComplete = {
            LogUtils.log(
                message = { "$message on Complete " },
                from = fromClass
            )
            block?.invoke()
        }
    )
}

/**
 * The success log embeds the emitted value through its string form; block then receives the same
 * value.
 */
fun <T : Any> Single<T>.subscribeSingleWithLogging(
    fromClass: Any,
    message: String,
    block: ((T) -> Unit)? = null
): Disposable {
    return subscribeBy(
        onError = {
            LogUtils.logError(
                message = { "$message on Error" },
                from = fromClass,
                throwable = it
            )
        },
        onSuccess = {
            LogUtils.log(
                message = { "$message on Success result $it" },
                from = fromClass
            )
            block?.invoke(it)
        }
    )
}

/**
 * Only logs: there is no callback, and items of any type are accepted.
 */
fun Observable<*>.subscribeWithNextLogging(
    fromClass: Any,
    message: String
): Disposable {
    return subscribeBy(
        onError = {
            LogUtils.logError(
                message = { "$message on Error" },
                from = fromClass,
                throwable = it
            )
        },
        onComplete = {
            LogUtils.log(
                message = { "$message on Complete " },
                from = fromClass
            )
        },
        onNext = {
            LogUtils.log(
                message = { "$message on Next $it" },
                from = fromClass
            )
        }
    )
}

/**
 * Unlike the other variants, the error message also embeds the throwable's string form, and block
 * has no default, so callers must pass it, even as null.
 */
fun <T: Any> Observable<T>.subscribeWithLogging(
    fromClass: Any,
    message: String,
    block: ((T) -> Unit)?
): Disposable {
    return subscribeBy(
        onError = {
            LogUtils.logError(
                message = { "$message on Error $it " },
                from = fromClass,
                throwable = it
            )
        },
        onComplete = {
            LogUtils.log(
                message = { "$message on Complete " },
                from = fromClass
            )
        },
        onNext = {
            LogUtils.log(
                message = { "$message on Next $it" },
                from = fromClass
            )
            block?.invoke(it)
        }
    )
}

/** The same, with the observable and the log tag passed as arguments. */
@JvmName("subscribeObservableWithNextLogging")
fun subscribeWithNextLogging(observable: Observable<*>, tag: Any, message: String): Disposable =
    observable.subscribeWithNextLogging(tag, message)

/** Subscribes with the block for each value; an error is logged instead of reaching RxJava's global handler. */
fun <T : Any> Observable<T>.subscribeSafely(block: (T) -> Unit): Disposable =
    subscribeBy(onError = { LogUtils.logError(message = { "subscribeSafely on Error" }, from = this, throwable = it) }, onNext = block)

/** The same for a Single: the block gets the value on success. */
fun <T : Any> Single<T>.subscribeSafely(block: (T) -> Unit): Disposable =
    subscribeBy(onError = { LogUtils.logError(message = { "subscribeSafely on Error" }, from = this, throwable = it) }, onSuccess = block)
