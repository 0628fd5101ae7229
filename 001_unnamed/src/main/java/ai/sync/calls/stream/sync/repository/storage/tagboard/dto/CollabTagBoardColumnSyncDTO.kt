/*
 * Carries a board column for sync. It has the same shape as the local column but no sort type or
 * auto-save flag, and it sits behind the same interfaces with the same derived values.
 */
package ai.sync.calls.stream.sync.repository.storage.tagboard.dto

import unnamed.BoardColumnItem
import unnamed.ContactState
import unnamed.EntityType
import unnamed.OrderSyncStatus
import unnamed.SyncStatus
import unnamed.SyncStatusDTO
import unnamed.TrackingSource
import unnamed.VersionedItem
import unnamed.WorkspaceProvider
import unnamed.toRequestModel
import unnamed.toSyncStatus

data class CollabTagBoardColumnSyncDTO(
    override val uuid: String,
    override val nextUuid: String?,
    val title: String,
    val color: String,
    val boardId: Int,
    override val _syncStatus: SyncStatusDTO,
    val _orderSyncStatus: OrderSyncStatus
) : VersionedItem,
    ContactState,
    BoardColumnItem,
    WorkspaceProvider,
    TrackingSource {
    override val syncStatus: SyncStatus = toRequestModel()
    override val state: SyncStatus = toSyncStatus()

    override val type: EntityType = EntityType.BOARD_COLUMN

    override val createdAt: Long = _syncStatus.createdAt
    override val updatedAt: Long = _syncStatus.updatedAt

    override val version: Int get() = boardId

    override val stateHolder: OrderSyncStatus get() = _orderSyncStatus
}
