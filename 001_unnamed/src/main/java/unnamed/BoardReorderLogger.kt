/*
 * Logs a fixed line each time a single board order request succeeds. The repository passes it to
 * doOnSuccess, and the board result itself is not written to the log.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import io.reactivex.rxjava3.functions.Consumer

class BoardReorderLogger : Consumer<BoardResult> {
    override fun accept(t: BoardResult) {
        logBoardReorderDone(t)
    }

    private fun logBoardReorderDone(result: BoardResult) {
        AppLogger.instance.log(TAG, "reorderColumns: DONE")
    }

    companion object {
        private const val TAG = "BoardOrderNetworkRepository"

        val instance = BoardReorderLogger()
    }
}
