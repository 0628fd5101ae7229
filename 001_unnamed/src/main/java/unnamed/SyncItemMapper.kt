/*
 * Converts tag board items between the contact form and the sync form, where contactUuid
 * corresponds to itemUuid.
 */
package unnamed

class SyncItemMapper {
    /**
     * The sync status is built from updatedAt, then createdAt, with the fixed label "updated"; the
     * source itemType is not read.
     */
    fun toSyncItem(item: CollabTagBoardItem): CollabTagBoardItem2 {
        return CollabTagBoardItem2(
            uuid = item.uuid,
            nextUuid = item.nextUuid,
            itemUuid = item.contactUuid,
            tagUuid = item.tagUuid,
            updatedAt = item.updatedAt,
            createdAt = item.createdAt,
            syncStatus = SyncStatus.create(
                item.updatedAt,
                item.createdAt,
                "updated"
            )
        )
    }

    /**
     * Sets itemType to "contact" and drops the sync status, so a round trip through toSyncItem
     * keeps only ids and timestamps.
     */
    fun toContactItem(item: CollabTagBoardItem2): CollabTagBoardItem {
        return CollabTagBoardItem(
            uuid = item.uuid,
            nextUuid = item.nextUuid,
            itemType = "contact",
            contactUuid = item.itemUuid,
            tagUuid = item.tagUuid,
            updatedAt = item.updatedAt,
            createdAt = item.createdAt,
        )
    }

    /**
     * Maps each item in order; an empty list gives an empty list.
     */
    fun toContactItems(items: List<CollabTagBoardItem2>): List<CollabTagBoardItem> {
        return items.map { toContactItem(it) }
    }
}
