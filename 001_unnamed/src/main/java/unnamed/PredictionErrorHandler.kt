/*
 * Logs a prediction error, clears the loading flag and, when offline, posts a results2 emit to the
 * main thread. doOnError then still passes the error on to the retry logic.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import io.reactivex.rxjava3.functions.Consumer

class PredictionErrorHandler(private val vm: PlacesSearchViewModel) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        AppLogger.logError("Places", "Error", t)
        vm.loadingSubject.onNext(false)
        if (!vm.context.isNetworkAvailable()) {
            postToMainThread{retryOnError(vm)}
        }
    }

    companion object {
        private fun retryOnError(vm: PlacesSearchViewModel) {
            vm.getResults2().emit()
        }
    }
}
