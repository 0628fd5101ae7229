/*
 * Converts board data into order-sync DTOs and back into stored board records. Column and board
 * extraction is passed straight to a ColumnMapper. The two from* methods turn either a column's
 * contacts or a board's columns into an ordered uuid list, stamped with that item's order
 * updatedAt. toBoardEntity marks a board's order as synced.
 */
package unnamed

import ai.sync.calls.AppLogger

class BoardOrderMapper {

    private val columnMapper = ColumnMapper()

    /** The board columns among the synced entities, in their stored form. */
    fun mapColumns(entities: List<SyncEntity>): List<ColumnEntity> = columnMapper.mapColumns(entities)

    /** The boards among the synced entities. */
    fun mapBoards(entities: List<SyncEntity>): List<CollabBoardInfo> = columnMapper.filterColumns(entities)

    /**
     * The uuid list follows the order that restoreLinks returns for the column's contacts. Each
     * uuid is logged shortened by truncateToEight, and the DTO reuses the column's stored order
     * timestamp rather than a new one.
     */
    fun fromBoardOrder(item: CollabBoardColumn2): CollabBoardOrderDTO {
        return item.contacts
            .restoreLinks()
            .map { it.uuid }
            .also {
                AppLogger.instance.d(
                    logTag,
                    "map: ${it.map { item -> item.truncateToEight() }}",
                )
            }
            .let {
                CollabBoardOrderDTO(
                    uuids = it,
                    updatedAt = item.orderSyncStatus.updatedAt,
                )
            }
    }

    fun fromOrderItem(item: CollabBoardFullInfo): CollabBoardOrderDTO {
        // Column uuids go into the order list (uuids), carrying the order of columns on the board.
        return item.columns
            .restoreLinks()
            .map { it.uuid }
            .also {
                AppLogger.instance.d(
                    logTag,
                    "map: ${it.map { item -> item.truncateToEight() }}",
                )
            }
            .let {
                CollabBoardOrderDTO(
                    uuids = it,
                    updatedAt = item.orderSyncStatus.updatedAt,
                )
            }
    }

    /**
     * Keeps the board's id and workspace and copies its order status, replacing only updatedAt and
     * synced, so every other status field carries over unchanged.
     */
    fun toBoardEntity(item: CollabBoardFullInfo, updatedAt: Long): CollabBoardInfo {
        return CollabBoardInfo(
            item.id,
            item.workspaceId,
            item.orderSyncStatus.copy(
                updatedAt = updatedAt,
                synced = true,
            ),
        )
    }

    companion object {

        private const val logTag: String = "BoardOrderNetworkRepository"
    }
}
