/*
 * Rx consumer that forwards each error to HttpTelemetry's error logger with fixed "Error" labels.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import io.reactivex.rxjava3.functions.Consumer

object SyncErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        HttpTelemetry.ErrorLogger.logError("Error", "Error", t)
    }
}
