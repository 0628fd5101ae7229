/*
 * Represents a board item that links a contact to a column, and exposes its stored sync status as
 * the request context.
 */
package ai.sync.calls.stream.sync.repository.storage.tagboard.dto

import unnamed.CallFilterMapper
import unnamed.ContactSource
import unnamed.EntityType
import unnamed.SyncStatus
import unnamed.SyncStatusDTO

data class CollabTagBoardItemLocalDTO(
    override val uuid: String,
    override val nextUuid: String?,
    override val contactUuid: String,
    val columnUuid: String,
    val _syncStatus: SyncStatusDTO
) : ContactSource {
    override val requestContext: SyncStatusDTO get() = _syncStatus

    /**
     * Mapped from this object during construction. requestContext is a getter over a constructor
     * parameter, so it is already set at this point.
     */
    override val syncStatus: SyncStatus = CallFilterMapper.toCallFilter(this)

    override val type: EntityType = EntityType.BOARD_ITEM

    override val createdAt: Long = _syncStatus.createdAt
    override val updatedAt: Long = _syncStatus.updatedAt
}
