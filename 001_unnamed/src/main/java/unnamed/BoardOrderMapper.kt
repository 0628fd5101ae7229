package unnamed

import ai.sync.calls.AppLogger

class BoardOrderMapper {

    fun fromBoardOrder(item: CollabColumnFullInfo): CollabBoardOrderDTO {
        // The order is the contact uuids of the column, logged before building the DTO.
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
                    updatedAt = item.state.updatedAt,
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
     * Marks the board order as synced and stamps it with the given updatedAt.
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
