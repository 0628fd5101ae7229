/*
 * Records each error it receives to Crashlytics and ErrorReporter without changing the stream;
 * completableToBooleanSingle runs it through doOnError.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.functions.Consumer

class RecordErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
        ErrorReporter.reportError(e)
    }
}
