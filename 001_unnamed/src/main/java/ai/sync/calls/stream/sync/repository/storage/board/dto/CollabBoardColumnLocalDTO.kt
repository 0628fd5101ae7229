/*
 * Stored form of a board column, adding an optional sortType to the fields of the sync variant;
 * its sync, state and timestamp views are derived from _syncStatus and _orderSyncStatus.
 */
package ai.sync.calls.stream.sync.repository.storage.board.dto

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

data class CollabBoardColumnLocalDTO(
    override val uuid: String,
    override val nextUuid: String?,
    val title: String,
    val color: String,
    val sortType: String? = null,
    val boardId: Int,
    override val _syncStatus: SyncStatusDTO,
    val _orderSyncStatus: OrderSyncStatus
): VersionedItem, ContactState, BoardColumnItem, WorkspaceProvider, TrackingSource {
    val metadata: SyncStatusDTO get() = _syncStatus

    /**
     * Evaluated once during construction, so copy() with a new _syncStatus recomputes it;
     * data-class equality ignores these body properties.
     */
    override val syncStatus: SyncStatus = this.toRequestModel()

    override val state: SyncStatus = this.toSyncStatus()

    override val type: EntityType = EntityType.BOARD_COLUMN

    override val createdAt: Long = metadata.createdAt

    override val updatedAt: Long = metadata.updatedAt

    /**
     * Mirrors boardId, so all columns of one board report the same version.
     */
    override val version: Int get() = boardId

    override val stateHolder: OrderSyncStatus get() = _orderSyncStatus
}
