package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardItemLocalDTO

class CollabBoardItemMapper {

    /**
     * Sync status is rebuilt from the created and updated timestamps plus the stored state and synced flag.
     */
    fun toDomain(item: CollabBoardItemLocalDTO): CollabBoardItem {
        return CollabBoardItem(
            item.uuid,
            item.nextUuid,
            item.columnUuid,
            item.contactUuid,
            item.createdAt,
            item.updatedAt,
            SyncStatus.create(item.createdAt, item.updatedAt, item.syncStatus.state.code, item.syncStatus.synced)
        )
    }

    /**
     * The sync metadata takes its state code and synced flag from item.syncStatus.
     */
    fun toLocal(item: CollabBoardItem): CollabBoardItemLocalDTO {
        return CollabBoardItemLocalDTO(
            item.uuid,
            item.nextUuid,
            item.contactUuid,
            item.columnUuid,
            SyncMetadata(item.createdAt, item.updatedAt, item.syncStatus.state.code, item.syncStatus.synced)
        )
    }
}
