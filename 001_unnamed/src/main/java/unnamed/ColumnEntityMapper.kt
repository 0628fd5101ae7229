/*
 * Picks column responses and header infos out of a mixed list of sync entities by their runtime
 * type. Each column response is mapped into a ColumnModel together with its item links. Every sync
 * status is derived from the update and create times with the UPDATE action value.
 */
package unnamed

class ColumnEntityMapper {
    fun mapColumns(syncEntities: List<SyncEntity>): List<ColumnModel> {
        // Entities that are not ColumnResponse are dropped without error; an input with no columns
        // gives an empty list.
        val columns: List<ColumnResponse> = syncEntities.mapNotNull { it as? ColumnResponse }
        if (columns.isNotEmpty()) {
            val columnModels: List<ColumnModel> = columns.map { mapColumn(columnDC = it) }
            return columnModels
        } else {
            return emptyList()
        }
    }

    fun filterHeaders(syncEntities: List<SyncEntity>): List<CollabTagBoardInfo> {
        return syncEntities.mapNotNull { it as? CollabTagBoardInfo }
    }

    /**
     * Position is set to -1 and contactsItems to null. The same SyncStatus2.fromPendingAction call
     * is used for the column's syncStatus, its contactsSyncStatus and each item link.
     */
    fun mapColumn(columnDC: ColumnResponse): ColumnModel {
        return ColumnModel(
            uuid = columnDC.uuid,
            nextUuid = columnDC.nextUuid,
            title = columnDC.title,
            color = columnDC.color,
            position = -1,
            updatedAt = columnDC.updatedAt,
            createdAt = columnDC.createdAt,
            contactsItems = null,
            itemLinks = columnDC.itemLinks.map {
                // Item link fields are passed positionally, so their order must match the
                // constructor parameters.
                CollabContactTagBoardItemInfo(
                    it.uuid,
                    it.nextUuid,
                    it.tagUuid,
                    it.itemUuid,
                    it.updatedAt,
                    it.createdAt,
                    syncStatus = SyncStatus2.fromPendingAction(
                        it.updatedAt,
                        it.createdAt, SyncAction.UPDATE.value
                    )
                )
            },
            syncStatus = SyncStatus2.fromPendingAction(
                columnDC.updatedAt,
                columnDC.createdAt, SyncAction.UPDATE.value
            ),
            contactsSyncStatus = SyncStatus2.fromPendingAction(
                columnDC.updatedAt,
                columnDC.createdAt, SyncAction.UPDATE.value
            )
        )
    }
}
