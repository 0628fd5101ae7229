/*
 * Turns an error into a completed source unless FatalErrorChecker reports it as fatal, in which
 * case the error is re-emitted; one shared instance is kept.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

class ErrorSuppressor : Function<Throwable, CompletableSource> {
    override fun apply(t: Throwable): CompletableSource {
        return if (!FatalErrorChecker.isFatal(t)) Completable.complete()
        else Completable.error(t)
    }

    companion object {
        val instance = ErrorSuppressor()
    }
}
