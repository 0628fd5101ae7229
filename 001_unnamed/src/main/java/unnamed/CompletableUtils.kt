/*
 * Rx helpers that treat HTTP 404 and 400 as success, fold a list of booleans into one, and turn
 * false into a given error.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

fun Completable.ignoreNotFoundErrors(): Completable = this.onErrorResumeNext { error ->
    when {
        // Only a retrofit HttpException with code 404 or 400 is swallowed, and any other error
        // passes on.
        error is retrofit2.HttpException && (error.code() == 404 || error.code() == 400) -> {
            Completable.complete()
        }

        else -> Completable.error(error)
    }
}

/**
 * An empty list yields true.
 */
fun Single<List<Boolean>>.allTrue(): Single<Boolean> = this.map { list ->
    list.all { it }
}

fun Single<Boolean>.errorIfFalse(exception: Throwable): Completable = this.flatMapCompletable { isTrue ->
    when {
        isTrue -> Completable.complete()
        else -> Completable.error(exception)
    }
}
