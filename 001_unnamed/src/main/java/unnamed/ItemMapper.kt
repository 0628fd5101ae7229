/*
 * Converts collaborative board items between two forms. toBoardItem goes from the Dc form to the
 * board item, and toItem and toItems go the other way.
 */
package unnamed

class ItemMapper {
    /**
     * Copies the fields in order and derives a SyncStatus from createdAt, updatedAt and the fixed
     * name "updated".
     */
    fun toBoardItem(item: CollabBoardItemDc): CollabBoardItem {
        return item.run {
            CollabBoardItem(
                uuid,
                nextUuid,
                columnUuid,
                itemUuid,
                createdAt,
                updatedAt,
                SyncStatus.fromStatusName(createdAt, updatedAt, "updated")
            )
        }
    }

    /**
     * Passes the fixed string "contact" in the third position and contactUuid in the fourth, so
     * every item produced here carries that literal.
     */
    fun toItem(item: CollabBoardItem): CollabBoardItemDc {
        return item.run {
            CollabBoardItemDc(
                uuid,
                nextUuid,
                "contact",
                contactUuid,
                columnUuid,
                createdAt,
                updatedAt
            )
        }
    }

    fun toItems(items: List<CollabBoardItem>) = items.map { toItem(it) }
}
