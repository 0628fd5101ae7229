/*
 * Restores a workspace by returning WorkspaceLoader.load for that id, and writes a debug log line
 * each time the returned Completable is subscribed.
 */
package unnamed

import ai.sync.calls.AppLogger
import io.reactivex.rxjava3.core.Completable

class RestoreBusinessCardUseCase constructor(
        private val repository: WorkspaceLoader
) : LoadBusinessCardUseCase {
    override fun restore(workspaceId: String): Completable {
        return repository.load(workspaceId)
                .doOnSubscribe { AppLogger.instance.logDebug("RESTORE", "RestoreBusinessCardUseCase restore") }
    }
}
