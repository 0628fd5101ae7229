/*
 * Records an error to Crashlytics and ErrorReporter, then resumes with an empty Observable.
 * Subscribers see completion with no further items; onErrorEmptyLogged uses it.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class RecordAndEmptyObservable<T : Any> : Function<Throwable, ObservableSource<out T>> {
    override fun apply(e: Throwable): ObservableSource<out T> {
        FirebaseCrashlytics.getInstance().recordException(e)
        ErrorReporter.reportError(e)
        return Observable.empty()
    }
}
