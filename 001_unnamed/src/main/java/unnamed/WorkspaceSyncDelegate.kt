/*
 * Acts as a business-card sync source that runs a CHANGES-mode workspace sync, passing params
 * unchanged.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

class WorkspaceSyncDelegate(
  private val syncManager: SyncManager
) : BusinessCardSyncSource {

  override fun runForWorkspace(workspaceUuid: String, params: Any?): Completable {
    return syncManager.syncWorkspace(workspaceUuid, SyncMode.CHANGES, params)
  }
}
