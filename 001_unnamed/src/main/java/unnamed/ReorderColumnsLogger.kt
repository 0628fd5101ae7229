/*
 * Logs a fixed line once every board order request has finished and BoardItemsCombiner has
 * combined the results. The combined result itself is not logged.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import io.reactivex.rxjava3.functions.Consumer

internal class ReorderColumnsLogger : Consumer<SyncNetworkResult> {

    override fun accept(t: SyncNetworkResult) {
        logReorderColumnsDone(t)
    }

    private fun logReorderColumnsDone(result: SyncNetworkResult) {
        AppLogger.instance.log(TAG, "reorderColumns: ALL DONE")
    }

    companion object {
        private const val TAG = "BoardOrderNetworkRepository"

        val instance = ReorderColumnsLogger()
    }
}
