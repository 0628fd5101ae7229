/*
 * Consumer that logs every phone-call state it receives under CallsStateHandler's tag.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import io.reactivex.rxjava3.functions.Consumer

internal object PhoneCallStateLogger : Consumer<CallerInfo2> {
    override fun accept(state: CallerInfo2) {
        HttpTelemetry.ErrorLogger.instance.logInfo(CallsStateHandler.TAG, "phoneCallState: $state")
    }
}
