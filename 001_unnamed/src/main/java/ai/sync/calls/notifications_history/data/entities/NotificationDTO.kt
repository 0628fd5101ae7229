package ai.sync.calls.notifications_history.data.entities

import unnamed.EntityType
import unnamed.HasUuidAndType
import unnamed.Labeled
import unnamed.SyncAction
import unnamed.SyncStatus
import unnamed.UuidItem

data class NotificationDTO(
    override val uuid: String,
    var notificationType: String,
    val isRead: Boolean,
    override val createdAt: Long,
    override val updatedAt: Long,
    val params: List<String>? = null,
    val dataType: String? = null,
    val dataId: String? = null,
    val workspaceId: String?,
    val pendingAction: String? = null
) : HasUuidAndType, UuidItem, Labeled {
    override val syncStatus = SyncStatus.toSyncStatus(this, SyncAction.asSyncAction(pendingAction).syncState)
    override val type = EntityType.NOTIFICATION
    override val label3: String?
        get() = workspaceId
}
