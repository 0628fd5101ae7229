/*
 * Turns WorkManager sync status for one workspace, or for all known workspaces plus the null root,
 * into observable streams. observeStates wraps each status in GlobalSyncState, and
 * observeInProgress reduces it to a deduplicated Boolean. observeWorkspaceStates restarts its
 * per-workspace streams whenever the id list changes and merges in the root stream.
 */
package ai.sync.calls.globalsync.worker

import android.content.Context
import io.reactivex.rxjava3.core.Observable
import unnamed.PermissionsStore
import unnamed.SyncStatusHolder
import unnamed.workspaceKey

object InProgressObserver {

    data class GlobalSyncState(
        val workspaceId: String?,
        val state: SyncStatusHolder.SyncStatus
    )

    fun GlobalSyncState.inProgress(): Boolean {
        return state.isInProgress()
    }

    /**
     * The tag comes from workspaceKey, so a null workspace id goes through the same key function
     * as any other.
     */
    fun GlobalSyncState.tag(): String {
        return workspaceKey(workspaceId)
    }

    fun observeInProgress(context: Context, workspaceId: String?): Observable<Boolean> {
        return observeStates(context, workspaceId)
            .map { info -> info.inProgress() }
            .distinctUntilChanged()
    }

    fun observeStates(context: Context, workspaceId: String?): Observable<GlobalSyncState> {
        return GlobalSyncWorker.observeWorkspaceWork(context, workspaceId)
            .map { state -> GlobalSyncState(workspaceId, state) }
    }

    fun observeWorkspaceStates(context: Context, manager: PermissionsStore): Observable<GlobalSyncState> {
        return manager.observeWorkspaceTitles()
            .distinctUntilChanged()
            .switchMap { ids ->
                Observable.fromIterable(ids)
                    .flatMap { workspaceId -> observeStates(context, workspaceId) }
            }
            .mergeWith(observeStates(context, null))
            .distinctUntilChanged()
    }
}
