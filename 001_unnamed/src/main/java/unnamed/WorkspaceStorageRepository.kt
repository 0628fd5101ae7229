/*
 * Local store for workspaces that arrive through stream sync. syncEntities unwraps incoming stream
 * items to WorkspaceDC and stores them in one transaction. saveEntities removes the listed
 * workspaces, switching to the personal workspace first if the active one is among them, and then
 * queues a sync for each removed id. syncEntities and saveEntities require entities to be
 * StreamItemDc holding WorkspaceDC, or their casts throw inside the Rx chain.
 */
package unnamed

import ai.sync.calls.App
import ai.sync.calls.globalsync.worker.GlobalSyncWorker
import ai.sync.calls.logging.AppLogger
import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase
import android.util.Log
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class WorkspaceStorageRepository(
    private val workspaceRepo: WorkspaceRepository,
    private val workspaceManager: WorkspacePrefs,
    private val workspaceUseCase: WorkspaceUseCase,
) : SyncRepository {

    override fun syncEntities(entities: List<HasUuidAndType>, workspaceId: String?, isFirstSync: Boolean): Completable {
        return Completable.fromAction {
            // fromAction runs this body on subscription, so a failed cast here becomes an error of
            // the returned Completable.
            val workspaces = entities.map { (it as StreamItemDc).getItem() as WorkspaceDC }
            AppLogger.d(LogCategory.STREAM_TAG) { "workspaces $workspaces" }

            for (workspace in workspaces) {
                val members = workspace.members
                Log.d("SYNC_MEMBERS", "WorkspaceStorageRepo.update: stream workspace uuid=${workspace.uuid}, members=${members?.size ?: "NULL"}")
            }

            workspaceUseCase.storeWorkspacesInTransaction(workspaces)
        }
            .logCompletableWithItems("WorkspaceStorageRepository", entities, "update")
    }

    override fun saveEntities(entities: List<HasUuidAndType>, workspaceId: String?): Completable {
        // This path deletes rather than stores, and the ids are read lazily on subscription.
        val deleteWorkspaces = Single.fromCallable { entities.map { ((it as StreamItemDc).getItem() as WorkspaceDC).uuid } }
            .flatMapCompletable { workspaces ->
                AppLogger.d(LogCategory.WORKSPACE) { "delete workspaces $workspaces" }
                // setRemovedFromWorkspace runs as soon as this lambda runs, before the
                // personal-workspace switch completes. Deletion waits for that switch through
                // andThen.
                val deleteWork = if (workspaces.contains(workspaceManager.activeWorkspaceIdValue)) {
                    AppLogger.d(LogCategory.WORKSPACE) { "workspaces.contains(activeWorkspaceId)" }
                    workspaceManager.setRemovedFromWorkspace(true)
                    workspaceUseCase.activatePersonalWorkspace()
                } else {
                    Completable.complete()
                }
                deleteWork.andThen(Completable.fromAction {
                    workspaceRepo.deleteWorkspaces(workspaces)
                    // Each deleted id gets its own queued sync worker, started with the
                    // application context.
                    workspaces.forEach { workspaceId ->
                        GlobalSyncWorker.enqueueWorkspaceSync(App.app, workspaceId = workspaceId)
                    }
                })
            }
        return deleteWorkspaces.logCompletableWithItems("WorkspaceStorageRepository", entities, "delete")
    }

    override fun loadEntities(workspaceId: String?): Single<List<HasUuidAndType>> {
        // No workspace waits to be sent (WorkspaceNetworkRepository sends none): a WorkspaceDC is no
        // HasUuidAndType, so none is loaded as a change.
        return workspaceRepo.getWorkspaces(workspaceId).map { it.filterIsInstance<HasUuidAndType>() }
    }

    override fun deleteEntities(entities: List<HasUuidAndType>, workspaceId: String?): Completable {
        // Only uuids are needed here, so unlike the other paths the entities are not cast.
        val workspaceIds = entities.map { it.uuid }.toList()
        return workspaceRepo.removeWorkspaces(workspaceIds).logCompletableWithItems("WorkspaceStorageRepository", workspaceIds, "changesSent")
    }

    companion object
}
