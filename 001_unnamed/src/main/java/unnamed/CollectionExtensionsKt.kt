package unnamed

import io.reactivex.rxjava3.core.Observable

fun ItemGroup.countItems() = this.items.count()

/**
 * Builds a new group with the same key and leaves the original group unchanged.
 */
inline fun ItemGroup.filterItems(filter: (GroupItem) -> Boolean) = ItemGroup(key, items.filter(filter))

fun ItemCountSource.observeContactUpdates(workspaceId: String?): Observable<Int> = observeItemsCount(workspaceId, EntityType.CONTACT, SyncAction.UPDATE)
