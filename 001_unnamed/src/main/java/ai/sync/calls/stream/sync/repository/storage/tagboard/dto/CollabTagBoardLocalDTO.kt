package ai.sync.calls.stream.sync.repository.storage.tagboard.dto

import unnamed.ContactState
import unnamed.EntityType
import unnamed.Labeled
import unnamed.OrderSyncStatus
import unnamed.SyncAction
import unnamed.SyncStatus

data class CollabTagBoardLocalDTO(
    val id: Int = 0,

    val workspaceId: String,

    val boardColumnsOrderSyncStatus: OrderSyncStatus
) : Labeled, ContactState {
    /**
     * With the default id of 0, uuid is "0".
     */
    override val uuid: String = id.toString()

    override val type: EntityType = EntityType.TAG_BOARD_ORDER

    /**
     * This must stay above syncStatus. Initializers run in source order, so syncStatus would otherwise
     * read state before it is set.
     */
    override val state: SyncStatus = SyncStatus(
        state = SyncAction.fromCode(boardColumnsOrderSyncStatus.syncStatusCode),
        createdAt = boardColumnsOrderSyncStatus.createdAt,
        updatedAt = boardColumnsOrderSyncStatus.updatedAt,
        synced = boardColumnsOrderSyncStatus.isSynced
    )

    override val syncStatus: SyncStatus = state

    override fun getLabel(): String = workspaceId
}
