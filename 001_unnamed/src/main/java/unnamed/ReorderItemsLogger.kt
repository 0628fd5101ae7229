/*
 * Logs a fixed line once all the column requests are done and ItemsResultMapper has mapped them.
 * The repository attaches it in reorderItems, and the result is not logged.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import io.reactivex.rxjava3.functions.Consumer

internal class ReorderItemsLogger : Consumer<SyncNetworkResult> {
    override fun accept(t: SyncNetworkResult) {
        logReorderItemsDone(t)
    }

    private fun logReorderItemsDone(result: SyncNetworkResult) {
        AppLogger.instance.log(TAG, "reorderItems: DONE")
    }

    companion object {
        private const val TAG = "BoardOrderNetworkRepository"

        val instance = ReorderItemsLogger()
    }
}
