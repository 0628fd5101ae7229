/*
 * Converts between stored board and column DTOs and the domain board model. Columns get fresh
 * UPDATE-state sync statuses built from their own timestamps, while the board's order status is
 * rebuilt from its stored code.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardLocalDTO

class CollabTagBoardMapper {

    /**
     * The ninth argument is always null, and both status slots get separate but equal values built
     * from the DTO's createdAt and updatedAt.
     */
    fun toDomainColumn(columnDC: CollabTagBoardColumnLocalDTO) = CollabTagBoardColumnItem(
        columnDC.uuid,
        columnDC.nextUuid,
        columnDC.title,
        columnDC.color,
        columnDC.version,
        columnDC.createdAt,
        columnDC.updatedAt,
        null,
        SyncStatus.createWithDefaults(
                columnDC.createdAt,
                columnDC.updatedAt,
                SyncAction.UPDATE.syncState),
        SyncStatus.createWithDefaults(
                columnDC.createdAt,
                columnDC.updatedAt,
                SyncAction.UPDATE.syncState
        ))

    fun toDomainBoard(boardDto: TagBoardItem) = Board(
        boardDto.boardInfo.id,
        boardDto.boardInfo.label3,
        boardDto.boardInfo.orderSyncStatus.run {
            // Rebuilds the status from its saved code; toLocalDto writes those same four values
            // back.
            SyncStatus.fromStatusCode(createdAt, updatedAt, syncStatusCode, synced)
        },
        boardDto.columns.map { toDomainColumn(it) }
    )

    /**
     * Flattens the resolved order status into createdAt, updatedAt, numeric state code and synced
     * flag.
     */
    fun toLocalDto(info: CollabTagBoardInfo) = CollabTagBoardLocalDTO(
            info.id,
            info.label3,
            OrderSyncStatus(info.resolveOrderSyncStatus().createdAt,
                    info.resolveOrderSyncStatus().updatedAt, info.resolveOrderSyncStatus().state.code, info.resolveOrderSyncStatus().synced)
            )

}
