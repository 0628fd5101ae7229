package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnSyncDTO

/**
 * Copies each field one to one (the sync DTO has no sortType); a field added to either DTO must be
 * mapped here.
 */
fun CollabBoardColumnLocalDTO.toSyncDto(): CollabBoardColumnSyncDTO {
    return CollabBoardColumnSyncDTO(
        uuid = uuid,
        nextUuid = nextUuid,
        title = title,
        color = color,
        boardId = boardId,
        _syncStatus = _syncStatus,
        _orderSyncStatus = _orderSyncStatus
    )
}
