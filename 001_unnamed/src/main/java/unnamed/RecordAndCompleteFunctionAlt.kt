/*
 * Works like RecordAndCompleteFunction, but reports to ErrorReporter before Crashlytics.
 * subscribeIoAndObserveMain uses it, so a failing Completable still ends as complete.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

class RecordAndCompleteFunctionAlt() : Function<Throwable, CompletableSource> {
    override fun apply(e: Throwable): CompletableSource {
        ErrorReporter.reportError(e)
        FirebaseCrashlytics.getInstance().recordException(e)
        return Completable.complete()
    }
}
