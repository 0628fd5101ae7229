/*
 * Logs the display name of each emitted call info at trace level.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import io.reactivex.rxjava3.functions.Consumer

object LinkedCallLogger : Consumer<CallFullInfo> {
    override fun accept(info: CallFullInfo) {
        HttpTelemetry.ErrorLogger.logTrace("CallInfoUseCase", "Link: ${info.contact.getDisplayName()}")
    }
}
