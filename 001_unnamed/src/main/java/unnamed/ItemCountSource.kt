/*
 * Observable count of items for a workspace, item type and sync state.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

interface ItemCountSource {
    fun countItems(
        workspaceId: String,
        itemType: EntityType,
        state: SyncAction,
    ): Observable<Int>
}
