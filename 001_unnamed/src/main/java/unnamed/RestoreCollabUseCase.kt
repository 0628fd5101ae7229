package unnamed

import io.reactivex.rxjava3.core.Completable

class RestoreCollabUseCase(private val syncManager: SyncManager) : WorkspaceCleaner {
    /**
     * Here, deleting a workspace means running a RESTORE sync for it, timed under an op name that
     * includes the workspace id.
     */
    override fun deleteWorkspace(workspaceId: String): Completable = syncManager
            .sync(workspaceId, SyncType.RESTORE)
            .timeCompletableOrDefault(
                    opName = "RestoreCollabUseCase:restore:$workspaceId"
            )
}
