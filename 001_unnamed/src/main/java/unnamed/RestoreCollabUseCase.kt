package unnamed

import io.reactivex.rxjava3.core.Completable

class RestoreCollabUseCase(private val syncManager: SyncManager) {
    /**
     * Restoring a workspace is a RESTORE sync run for it, timed under an op name that includes the
     * workspace id.
     */
    fun restore(workspaceId: String): Completable = syncManager
            .syncWorkspace(workspaceId, SyncMode.RESTORE)
            .timeCompletable(
                    tag = "RestoreCollabUseCase:restore:$workspaceId"
            )
}
