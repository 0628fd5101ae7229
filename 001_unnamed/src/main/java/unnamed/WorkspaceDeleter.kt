/*
 * Fulfils a workspace sync by handing the same id to the repository's switchWorkspace and
 * returning its Completable.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

class WorkspaceDeleter(private val repository: WorkspaceRepository) : WorkspaceSyncRepository {

    override fun syncWorkspace(workspaceId: String): Completable {
        return repository.switchWorkspace(workspaceId)
    }
}
