package unnamed

class ItemMapper {
    /**
     * The sync status is computed from updatedAt and createdAt each time this maps.
     */
    fun toRecord(item: CollabBoardItemDc): BoardItem {
        return item.run {
            BoardItem(
                uuid,
                nextUuid,
                columnUuid,
                itemUuid,
                updatedAt,
                createdAt,
                SyncStatus2.fromTimestamps(updatedAt, createdAt, "updated")
            )
        }
    }

    /**
     * The type is always set to "contact".
     */
    fun toItem(item: BoardItem): CollabBoardItemDc {
        return item.run {
            CollabBoardItemDc(
                uuid,
                nextUuid,
                "contact",
                contactUuid,
                columnUuid,
                updatedAt,
                createdAt
            )
        }
    }

    /**
     * Keeps the order and size of the input.
     */
    fun toItems(items: List<BoardItem>) = items.map { toItem(it) }
}
