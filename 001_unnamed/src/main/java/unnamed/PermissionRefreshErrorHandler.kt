/*
 * RxJava error consumer that logs a permission refresh failure tagged with the sync number, then
 * reloads sort and board if the view model is resumed.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import io.reactivex.rxjava3.functions.Consumer

class PermissionRefreshErrorHandler(
    private val syncNumber: Int,
    private val viewModel: BoardViewModel
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        onError(t)
    }

    fun onError(error: Throwable) {
        HttpTelemetry.ErrorLogger.logError(TAG, "Error refreshing permissions after sync #$syncNumber", error)
        // When the view model is not resumed, nothing is reloaded. Posting to mainHandler defers
        // the reload until that handler's looper runs it.
        if (viewModel.isResumed) {
            viewModel.mainHandler.post {
                viewModel.refreshSort()
                viewModel.loadBoard()
            }
        }
    }

    private companion object {
        const val TAG = "PERMISSIONS_DEBUG"
    }
}
