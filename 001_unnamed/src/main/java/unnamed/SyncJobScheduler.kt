/*
 * Runs a change sync only when no workspace id is given. The check is deferred until subscription,
 * and then the sync either completes at once or passes SyncManager's CHANGES-mode Completable to
 * the tracker.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource

class SyncJobScheduler(private val syncManager: SyncManager, private val queue: CompletableTracker): WorkspaceSyncApi {

    override fun sync(workspaceId: String?, params: Any?): Completable {
        // defer makes the workspace check and the syncMode call happen on each subscription, not
        // when sync is called.
        return Completable.defer { enqueueChanges(workspaceId, this, params) }
    }


    companion object {

        private fun enqueueChanges(
            assignedWorkspaceUUID: String?,
            syncScheduler: SyncJobScheduler,
            params: Any?
        ): CompletableSource {
            if (assignedWorkspaceUUID != null) {
                return Completable.complete()
            }

            return syncScheduler
                .queue
                .track(syncScheduler.syncManager.syncMode(SyncMode.CHANGES, params))
        }
    }
}
