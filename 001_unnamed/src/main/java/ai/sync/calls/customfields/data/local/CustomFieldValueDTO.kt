package ai.sync.calls.customfields.data.local

import unnamed.EntityType
import unnamed.HasUuidAndType
import unnamed.Labeled
import unnamed.SyncStatus
import unnamed.SyncStatusDTO
import unnamed.UuidItem
import unnamed.toCustomField

/**
 * Data transfer object for a custom field value.
 *
 * A custom field value represents the value of a custom field for a specific
 * contact.
 */
data class CustomFieldValueDTO(
    override val uuid: String,
    val contactUuid: String,
    val customFieldUuid: String,
    val value: String,
    val workspaceId: String,
    val _syncStatus: SyncStatusDTO
) : UuidItem, Labeled, HasUuidAndType {

    /** The current synchronization status of this custom field value. */
    override val syncStatus: SyncStatus = toCustomField()

    override val type = EntityType.CUSTOM_FIELD

    /**
     * Timestamps are read from _syncStatus at construction, so they always match the _syncStatus
     * this instance was built with.
     */
    override val createdAt: Long = _syncStatus.createdAt

    override val updatedAt: Long = _syncStatus.updatedAt

    override fun getLabel(): String = workspaceId
}
