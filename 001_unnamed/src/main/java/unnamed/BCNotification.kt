/*
 * Holds one notification record with its kind, read flag, timestamps, optional parameters, linked
 * data reference and sync status, always typed NOTIFICATION.
 */
package unnamed

data class BCNotification(
    override val uuid: String,
    val notificationType: NotificationType,
    val isRead: Boolean,
    override val createdAt: Long,
    override val updatedAt: Long,
    val params: List<String>?,
    val dataType: DataType,
    val dataId: String?,
    override val syncStatus: SyncStatus
) : HasUuidAndType, UuidItem {
    override val type = EntityType.NOTIFICATION
}
