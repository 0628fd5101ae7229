/*
 * Small helpers on sync snapshots: count items, filter items under the same workspace id, and
 * count contact update changes for a workspace.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

fun SyncSnapshot.countItems() = this.items.count()

inline fun SyncSnapshot.filterItems(filter: (SyncedItemChange) -> Boolean) = SyncSnapshot(workspaceId, items.filter(filter))

fun ItemCountSource.observeContactUpdates(workspaceId: String): Observable<Int> = countItems(workspaceId, EntityType.CONTACT, SyncAction.UPDATE)
