/*
 * Wraps a locally stored board and its columns as a sync entity, taking the uuid and sync status
 * from the board and typing every instance BOARD_ORDER.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardLocalDTO

class CollabBoardItem2(
    val boardInfo: CollabBoardLocalDTO,
    val columns: List<CollabBoardColumnLocalDTO>
) : HasUuidAndType {
    override val uuid = boardInfo.id.toString()
    override val syncStatus = boardInfo.syncStatus
    override val type: EntityType = EntityType.BOARD_ORDER
}
