/*
 * Exposes tag sync status and errors as streams, with current status, clearing and editability.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

interface TagsStateHolder {
    val state: Observable<SyncStatusHolder.SyncStatus>
    val error: Observable<RestoreSyncError>
    fun getCurrentState(): SyncStatusHolder.SyncStatus
    fun clear()
    fun observeEditable(): Observable<Boolean>
}
