/*
 * Holds one notification record and exposes its uuid, timestamps and the NOTIFICATION type through
 * shared interfaces.
 */
package ai.sync.calls.notifications_history.data.entities

import unnamed.EntityType
import unnamed.HasUuidAndType
import unnamed.Labeled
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
    /**
     * Set from pendingAction when the object is built. It is declared in the body, so equals and
     * copy ignore it.
     */
    override val syncStatus = SyncStatus.create(this, pendingAction)
    override val type = EntityType.NOTIFICATION
    /**
     * A null workspaceId gives an empty label.
     */
    override fun getLabel(): String = workspaceId.orEmpty()
}
