package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnSyncDTO

/**
 * Copies each field one to one; a field added to either DTO must be mapped here.
 */
fun CollabBoardColumnLocalDTO.toSyncDto(): CollabBoardColumnSyncDTO {
    return CollabBoardColumnSyncDTO(
        uuid = uuid,
        createdAt = createdAt,
        title = title,
        color = color,
        sortType = sortType,
        boardId = boardId,
        nextUuid = nextUuid
    )
}
