/*
 * Fetches workspaces from the server and saves each one's subscription, finishing once every save
 * has finished.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import io.reactivex.rxjava3.core.Completable

class WorkspaceUpdater(private val workspaceRepository: WorkspaceRepository) {

    fun updateAll(): Completable {
        return workspaceRepository.fetchWorkspacesFromServer()
            .flatMapCompletable { remoteWorkspaces ->
                val updates = remoteWorkspaces.map { workspaceRepository.saveWorkspaceSubscriptionAsync(it) }
                // merge subscribes all saves at once; it fails on the first error and completes at
                // once for an empty list.
                Completable.merge(updates)
            }
    }
}
