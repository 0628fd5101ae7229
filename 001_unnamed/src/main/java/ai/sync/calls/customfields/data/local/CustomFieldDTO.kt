/*
 * Holds a workspace's locally stored custom field definition and exposes it through the shared
 * uuid, label and entity-type interfaces. Its sync status and its creation and update times are
 * all taken from the wrapped SyncStatusDTO once, at construction.
 */
package ai.sync.calls.customfields.data.local

import unnamed.EntityType
import unnamed.HasUuidAndType
import unnamed.Labeled
import unnamed.SyncStatus
import unnamed.SyncStatusDTO
import unnamed.UuidItem
import unnamed.toCustomFieldModel

data class CustomFieldDTO(
    override val uuid: String,
    val name: String,
    val fieldType: String,
    val workspaceId: String,
    val _syncStatus: SyncStatusDTO
) : UuidItem, Labeled, HasUuidAndType {

    override val syncStatus: SyncStatus = toCustomFieldModel()

    override val type = EntityType.CUSTOM_FIELD

    override val createdAt: Long = _syncStatus.createdAt

    override val updatedAt: Long = _syncStatus.updatedAt

    override fun getLabel(): String = workspaceId
}
