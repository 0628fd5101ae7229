/*
 * Wraps a board column's stored info together with its items and exposes the column's uuid,
 * version, sync status and next-item link through the shared interfaces, with the type fixed to
 * BOARD_COLUMN.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO

data class CollabBoardColumnData(
        val columnInfo: CollabBoardColumnLocalDTO,
        val columnData: List<CollabBoardItemWithContactDTO>
) : HasUuidAndType, VersionedItem {

    override val version: Int = columnInfo.version

    override val syncStatus: SyncStatus = columnInfo.syncStatus

    override val uuid: String = columnInfo.uuid

    override val type: EntityType = EntityType.BOARD_COLUMN

    override fun nextItemUuid(): String? = columnInfo.nextUuid
}
