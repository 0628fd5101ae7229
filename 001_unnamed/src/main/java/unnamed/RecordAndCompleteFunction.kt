/*
 * Records an error to Crashlytics first and then to ErrorReporter. It then resumes with an already
 * completed Completable, so the error goes no further; onErrorCompleteLogged uses it.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

class RecordAndCompleteFunction() : Function<Throwable, CompletableSource> {
    override fun apply(e: Throwable): CompletableSource {
        FirebaseCrashlytics.getInstance().recordException(e)
        ErrorReporter.reportError(e)
        return Completable.complete()
    }
}
