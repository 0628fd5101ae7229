/*
 * Pairs a board column's stored info with its item rows. The column's version, uuid, next-uuid
 * link and sync status come from columnInfo, and its type is always BOARD_COLUMN.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO

data class TagBoardColumnData(
    val columnInfo: CollabTagBoardColumnLocalDTO,
    val columnData: List<CollabTagBoardItemWithContactDTO>
) : VersionedItem, HasUuidAndType {

    override val version: Int = columnInfo.version
    override val uuid: String = columnInfo.uuid
    override fun nextItemUuid(): String? = columnInfo.nextUuid
    override val syncStatus: SyncStatus = columnInfo.syncStatus
    override val type: EntityType = EntityType.BOARD_COLUMN

    override fun toString(): String =
        "CollabTagBoardColumnDataDTO(columnInfo=$columnInfo, columnData=$columnData)"
}
