/*
 * RxJava consumer that logs the first entry of each fetched call-log list, or null for an empty
 * list, under CallsStateHandler's tag.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import io.reactivex.rxjava3.functions.Consumer

internal object CallLogLogger : Consumer<List<DeviceCallInfo>> {
    override fun accept(list: List<DeviceCallInfo>) {
        HttpTelemetry.ErrorLogger.instance.logInfo(
            CallsStateHandler.TAG,
            "getCallLog: ${list.firstOrNull()}"
        )
    }
}
