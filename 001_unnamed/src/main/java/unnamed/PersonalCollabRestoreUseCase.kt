/*
 * Restores by running the sync manager in RESTORE mode, wrapped by timeCompletable under a fixed
 * tag.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

class PersonalCollabRestoreUseCase(
    private val syncManager: SyncManager
) : Restorable {

    override fun restore(): Completable = syncManager.syncMode(SyncMode.RESTORE)
        .timeCompletable(tag = "RestorePersonalCollabUseCase:restore:personal")
}
