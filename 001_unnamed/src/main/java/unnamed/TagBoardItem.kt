/*
 * Wraps a board DTO and its columns as a syncable entity whose uuid is the board id as a string,
 * whose sync status comes from the board, and whose type is always TAG_BOARD_ORDER.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardLocalDTO

class TagBoardItem(
    val boardInfo: CollabTagBoardLocalDTO,
    val columns: List<CollabTagBoardColumnLocalDTO>,
) : HasUuidAndType {
    override val uuid: String = boardInfo.id.toString()
    override val syncStatus: SyncStatus = boardInfo.syncStatus
    override val type: EntityType = EntityType.TAG_BOARD_ORDER
}
