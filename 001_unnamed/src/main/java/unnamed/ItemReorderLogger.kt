/*
 * Logs a fixed line after each column order request succeeds. reorderColumn passes it to
 * doOnSuccess, and the column is not included in the message.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import io.reactivex.rxjava3.functions.Consumer

class ItemReorderLogger : Consumer<CollabBoardColumn> {
    override fun accept(t: CollabBoardColumn) {
        logItemReorderDone(t)
    }

    private fun logItemReorderDone(column: CollabBoardColumn) {
        AppLogger.instance.log(TAG, "reorderItems: DONE")
    }

    companion object {
        private const val TAG = "BoardOrderNetworkRepository"

        val instance = ItemReorderLogger()
    }
}
