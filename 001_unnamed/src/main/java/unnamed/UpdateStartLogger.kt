/*
 * Logs the entity list when the findEntitiesInWorkspace stream is subscribed to. The disposable
 * itself is ignored, and each instance is tied to one entity list.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class UpdateStartLogger(private val entities: List<HasUuidAndType>) : Consumer<Disposable> {

    override fun accept(t: Disposable) {
        logUpdateStart(t)
    }

    private fun logUpdateStart(disposable: Disposable) {
        AppLogger.instance.log(TAG, "update: $entities")
    }

    companion object {
        private const val TAG = "BoardOrderNetworkRepository"
    }
}
