package ai.sync.calls.stream.sync.repository.storage.tagboard.dto

import unnamed.ContactSource
import unnamed.EntityType
import unnamed.SyncStatus
import unnamed.SyncStatusDTO
import unnamed.toCallFilter

internal data class CollabTagBoardItemLocalDTO(
    override val uuid: String,
    override val nextUuid: String?,
    override val contactUuid: String,
    val columnUuid: String,
    override val _syncStatus: SyncStatusDTO
) : ContactSource {
    /**
     * Derived once when the object is built. It is left out of data-class equality, which compares
     * only constructor properties.
     */
    override val syncInfo: SyncStatus = toCallFilter()

    override val type: EntityType = EntityType.BOARD_ITEM

    override val createdAt: Long = _syncStatus.createdAt
    override val updatedAt: Long = _syncStatus.updatedAt
}
