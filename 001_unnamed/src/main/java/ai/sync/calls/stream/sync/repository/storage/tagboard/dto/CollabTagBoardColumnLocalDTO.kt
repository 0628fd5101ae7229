/*
 * Holds one board column as stored locally, including its sort type and auto-save flag, and
 * exposes it through the sync interfaces. The derived status, timestamps and entity type are fixed
 * when the object is built.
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

data class CollabTagBoardColumnLocalDTO(
    override val uuid: String,
    override val nextUuid: String?,
    val title: String,
    val color: String,
    val sortType: String? = null,
    val autoSave: Boolean = false,
    val boardId: Int,
    override val _syncStatus: SyncStatusDTO,
    val _orderSyncStatus: OrderSyncStatus
) : VersionedItem,
    ContactState,
    BoardColumnItem,
    WorkspaceProvider,
    TrackingSource {
    /**
     * These body properties are not part of the data class equals, hashCode, toString or copy, and
     * copy computes them again from the new values.
     */
    override val syncStatus: SyncStatus = toRequestModel()
    override val state: SyncStatus = toSyncStatus()

    override val type: EntityType = EntityType.BOARD_COLUMN

    /**
     * Timestamps are copied from _syncStatus once, at construction.
     */
    override val createdAt: Long = _syncStatus.createdAt
    override val updatedAt: Long = _syncStatus.updatedAt

    /**
     * version reads boardId on each access instead of holding its own counter.
     */
    override val version: Int get() = boardId

    override val stateHolder: OrderSyncStatus get() = _orderSyncStatus
}
