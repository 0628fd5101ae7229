/*
 * Board-level record whose single sync state tracks the ordering of its columns, built from
 * boardColumnsOrderSyncStatus and keyed by the numeric id.
 */
package ai.sync.calls.stream.sync.repository.storage.board.dto

import unnamed.ContactState
import unnamed.EntityType
import unnamed.Labeled
import unnamed.OrderSyncStatus
import unnamed.SyncAction
import unnamed.SyncStatus

data class CollabBoardLocalDTO (
    val id: Int = 0,
    val workspaceId: String,
    val boardColumnsOrderSyncStatus: OrderSyncStatus
): Labeled, ContactState {
    /**
     * Text form of id: id 12 gives "12", and the default id 0 gives "0".
     */
    override val uuid: String = id.toString()
    override val type: EntityType = EntityType.BOARD_ORDER

    override val state: SyncStatus = SyncStatus(
        state = SyncAction.fromCode(boardColumnsOrderSyncStatus.syncStatusCode),
        createdAt = boardColumnsOrderSyncStatus.createdAt,
        updatedAt = boardColumnsOrderSyncStatus.updatedAt,
        synced = boardColumnsOrderSyncStatus.isSynced
    )

    /**
     * Same SyncStatus instance as state, not a second conversion.
     */
    override val syncStatus: SyncStatus = state

    override fun getLabel(): String = workspaceId
}
