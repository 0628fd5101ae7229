package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnSyncDTO

/**
 * The sync-table form of a tag-board column (the sync DTO has no sortType or autoSave).
 */
object ColumnSyncMapper {
    fun toSyncDto(dto: CollabTagBoardColumnLocalDTO): CollabTagBoardColumnSyncDTO = with(dto) {
        CollabTagBoardColumnSyncDTO(
            uuid = uuid,
            nextUuid = nextUuid,
            title = title,
            color = color,
            boardId = boardId,
            _syncStatus = _syncStatus,
            _orderSyncStatus = _orderSyncStatus,
        )
    }
}
