/*
 * Consumer that logs any Rx error as an error under CallsStateHandler's tag, including the
 * throwable.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import io.reactivex.rxjava3.functions.Consumer

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        HttpTelemetry.ErrorLogger.instance.logError(CallsStateHandler.TAG, "Error: ", e)
    }
}
