package unnamed

class ProformaInvoiceMapper3 {

    fun map(item: CollabTagBoardEntity): CollabTagBoardItem2 {
        return CollabTagBoardItem2(
            uuid = item.uuid,
            nextUuid = item.nextUuid,
            tagUuid = item.tagUuid,
            itemUuid = item.itemUuid,
            updatedAt = item.updatedAt,
            createdAt = item.createdAt,
            syncStatus = SyncStatus.fromTimestamps(item.updatedAt, item.createdAt, "updated"),
        )
    }

    /**
     * Returns the items that are already mapped; if there are none, maps the
     * [CollabTagBoardEntity] values held by [EntityWrapper] entries.
     */
    fun mapList(entities: List<SyncEntity>): List<CollabTagBoardItem2> {
        // If any element is already a CollabTagBoardItem2, wrapped entities in the same list are
        // ignored.
        val items = entities.filterIsInstance<CollabTagBoardItem2>()
        if (items.isNotEmpty()) {
            return items
        }
        // Wrappers holding any other entity type are dropped.
        val mapped = entities.filterIsInstance<EntityWrapper>()
            .mapNotNull { it.entity as? CollabTagBoardEntity }
            .map { map(it) }
        if (mapped.isNotEmpty()) {
            return mapped
        }
        return emptyList()
    }
}
