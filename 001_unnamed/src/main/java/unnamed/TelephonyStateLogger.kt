/*
 * Consumer that logs each telephony state under CallsStateHandler's tag. There it runs before the
 * number filter, so blank states are logged too.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import io.reactivex.rxjava3.functions.Consumer

internal object TelephonyStateLogger : Consumer<TelephonyStateWithNumber> {
    override fun accept(state: TelephonyStateWithNumber) {
        HttpTelemetry.ErrorLogger.instance.logInfo(CallsStateHandler.TAG, "telephoneState: $state")
    }
}
