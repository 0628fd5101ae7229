/*
 * Stored board item linking a contact to a column, placed via nextUuid; its sync status and
 * timestamps are derived from _syncStatus at construction.
 */
package ai.sync.calls.stream.sync.repository.storage.board.dto

import unnamed.CallFilterMapper
import unnamed.ContactSource
import unnamed.EntityType
import unnamed.SyncStatus
import unnamed.SyncStatusDTO

data class CollabBoardItemLocalDTO(
    override val uuid: String,
    override val nextUuid: String?,
    override val contactUuid: String,
    val columnUuid: String,
    val _syncStatus: SyncStatusDTO
): ContactSource {
    override val requestContext: SyncStatusDTO get() = _syncStatus

    /**
     * Computed once by CallFilterMapper from this item, so copy() yields a fresh value.
     */
    override val syncStatus: SyncStatus = CallFilterMapper.toCallFilter(this)

    override val type: EntityType = EntityType.BOARD_ITEM

    override val createdAt: Long = requestContext.createdAt

    override val updatedAt: Long = requestContext.updatedAt
}
