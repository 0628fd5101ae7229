/*
 * Logs a debug line with the success and wrong counts after the paged call upload completes.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import io.reactivex.rxjava3.functions.Consumer

internal val LogSyncResultConsumer = Consumer<SyncNetworkResult> { result ->
    HttpTelemetry.ErrorLogger.logDebug(
        "CallNetworkRepository",
        "SYNC: upsertCallsPaged DONE success=${result.success.size} wrong=${result.wrong.size}"
    )
}
