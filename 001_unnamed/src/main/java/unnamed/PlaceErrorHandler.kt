/*
 * Logs a failed place fetch and, only when the network is unavailable, posts an emit of the view
 * model's results2 signal to the main thread.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import io.reactivex.rxjava3.functions.Consumer

class PlaceErrorHandler(private val vm: PlacesSearchViewModel) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        AppLogger.logError("Places", "Error", t)
        if (!vm.context.isNetworkAvailable()) {
            postToMainThread { retryOnError(vm) }
        }
    }

    companion object {
        private fun retryOnError(vm: PlacesSearchViewModel) {
            vm.getResults2().emit()
        }
    }
}
