/*
 * Turns a mixed list of synced entities into local board column rows. mapColumn copies a
 * CollabBoardColumn field by field into a ColumnEntity and maps each of its items to
 * CollabContactBoardItemInfo, with itemUuid becoming contactUuid. The column sync state, the
 * column order sync state and each item's sync state are all built with SyncStatus.fromStatusCode
 * from that object's own timestamps and the UPDATE code. mapColumns picks out the column entries
 * and maps them; filterColumns picks out board info entries.
 */
package unnamed

class ColumnMapper {

    /**
     * The null and -1 are positional, so they fill the two ColumnEntity parameters that follow
     * createdAt; reordering that constructor would change which fields receive them.
     */
    fun mapColumn(columnDC: CollabBoardColumn) = ColumnEntity(
        uuid = columnDC.uuid,
        nextUuid = columnDC.nextUuid,
        title = columnDC.title,
        color = columnDC.color,
        updatedAt = columnDC.updatedAt,
        createdAt = columnDC.createdAt,
        null,
        -1,
        syncStatus = SyncStatus.fromStatusCode(
            createdAt = columnDC.createdAt,
            updatedAt = columnDC.updatedAt,
            status = SyncAction.UPDATE.code
        ),
        orderSyncStatus = SyncStatus.fromStatusCode(
            createdAt = columnDC.createdAt,
            updatedAt = columnDC.updatedAt,
            status = SyncAction.UPDATE.code
        ),
        items = columnDC.items.map { item ->
            CollabContactBoardItemInfo(
                uuid = item.uuid,
                nextUuid = item.nextUuid,
                columnUuid = item.columnUuid,
                contactUuid = item.itemUuid,
                updatedAt = item.updatedAt,
                createdAt = item.createdAt,
                syncStatus = SyncStatus.fromStatusCode(
                    createdAt = item.createdAt,
                    updatedAt = item.updatedAt,
                    status = SyncAction.UPDATE.code
                )
            )
        }
    )

    /**
     * Entries that are not CollabBoardColumn are skipped; an empty list, or one with no columns,
     * yields an empty list.
     */
    fun mapColumns(entities: List<SyncEntity>): List<ColumnEntity> {
        val columnsDC = entities.filterIsInstance<CollabBoardColumn>()
        return if (columnsDC.isNotEmpty()) {
            columnsDC.map { mapColumn(it) }
        } else {
            emptyList()
        }
    }

    /**
     * Keeps only CollabBoardInfo entries, so any columns in the input are left out.
     */
    fun filterColumns(entities: List<SyncEntity>): List<CollabBoardInfo> {
        return entities.filterIsInstance<CollabBoardInfo>()
    }
}
