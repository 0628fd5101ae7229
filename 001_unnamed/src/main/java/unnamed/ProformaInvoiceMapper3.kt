package unnamed

/**
 * Tag-board items from the sync stream (CollabTagBoardItemDC: the item is a contact placed in a
 * tag's column) to the stored CollabTagBoardItem.
 */
class ProformaInvoiceMapper3 {

    fun map(item: CollabTagBoardItemDC): CollabTagBoardItem {
        return CollabTagBoardItem(
            uuid = item.uuid,
            nextUuid = item.nextUuid,
            columnUuid = item.tagUuid,
            contactUuid = item.itemUuid,
            createdAt = item.createdAt,
            updatedAt = item.updatedAt,
            syncStatus = SyncStatus.fromStatusName(createdAt = item.createdAt, updatedAt = item.updatedAt, status = "updated"),
        )
    }

    /**
     * Returns the items that are already mapped; if there are none, maps the
     * [CollabTagBoardItemDC] values held by stream items.
     */
    fun mapList(entities: List<SyncEntity>): List<CollabTagBoardItem> {
        // If any element is already a CollabTagBoardItem, stream items in the same list are
        // ignored.
        val items = entities.filterIsInstance<CollabTagBoardItem>()
        if (items.isNotEmpty()) {
            return items
        }
        // Stream items holding any other entity type are dropped.
        return entities.filterIsInstance<StreamItemDC>()
            .mapNotNull { it.getItem() as? CollabTagBoardItemDC }
            .map { map(it) }
    }
}
