/*
 * Converts notifications between the stream domain object NotificationDC, the entity
 * BCNotification and the storage NotificationDTO. toEntity and fromDto both produce
 * BCNotification, and both turn a null or empty item type into NOT_SUPPORTED. toDto goes the other
 * way and attaches a workspace id supplied by the caller. mapEntities picks notifications out of a
 * mixed sync batch, preferring entities that are already BCNotification.
 */
package unnamed

import ai.sync.calls.notifications_history.data.entities.NotificationDTO
import android.util.Log

class NotificationMapper {
    fun toEntity(notification: NotificationDC): BCNotification {
        Logger4.log(LogTag.STREAM_TAG, {
            describeDomain(notification)
        })
        // Every mapping also writes the uuid, type, read flag, ordered params and workspace id to
        // the Android debug log under a fixed tag.
        Log.d(
            "NOTIFICATION_SYNC_DEBUG",
            "Mapping NotificationDC: uuid=${notification.uuid}, type=${notification.getNotificationType()}, isRead=${notification.isRead()}, params=${notification.getData().getOrderedParams()}, workspaceId=${notification.getData().getWorkspaceId()}"
        )
        // Null and "" both lead to NOT_SUPPORTED below; any other value goes through
        // NotificationDataItemType.fromValue.
        val dataType = notification.getData().getItemType()
        // syncStatus is rebuilt here from the notification's own timestamps with status "updated",
        // whereas fromDto keeps the status stored in the DTO.
        return BCNotification(
            uuid = notification.uuid,
            notificationType = NotificationType.fromValue(notification.getNotificationType()),
            isRead = notification.isRead(),
            updatedAt = notification.updatedAt,
            createdAt = notification.createdAt,
            params = notification.getData().getOrderedParams(),
            dataType = if (!dataType.isNullOrEmpty()) NotificationDataItemType.fromValue(
                dataType
            ) else NotificationDataItemType.NOT_SUPPORTED,
            dataId = notification.getData().getItemId(),
            syncStatus = SyncStatus2.create(createdAt = notification.createdAt, updatedAt = notification.updatedAt, status = "updated"),
        )
    }

    fun fromDto(dto: NotificationDTO): BCNotification {
        Logger4.log(LogTag.STREAM_TAG, {
            describeDto(dto)
        })
        val dataType = dto.dataType
        return BCNotification(
            uuid = dto.uuid,
            notificationType = NotificationType.fromValue(dto.notificationType),
            isRead = dto.isRead,
            updatedAt = dto.updatedAt,
            createdAt = dto.createdAt,
            params = dto.params,
            dataType = if (!dataType.isNullOrEmpty()) NotificationDataItemType.fromValue(
                dataType
            ) else NotificationDataItemType.NOT_SUPPORTED,
            dataId = dto.dataId,
            syncStatus = dto.syncStatus
        )
    }

    /**
     * No syncStatus is passed to the DTO, and the enums are stored as their tag and value strings.
     */
    fun toDto(bc: BCNotification, workspaceId: String?): NotificationDTO {
        return NotificationDTO(
            uuid = bc.uuid,
            notificationType = bc.notificationType.tag,
            isRead = bc.isRead,
            updatedAt = bc.updatedAt,
            createdAt = bc.createdAt,
            params = bc.params,
            dataType = bc.dataType.value,
            dataId = bc.dataId,
            workspaceId = workspaceId
        )
    }

    fun mapEntities(entities: List<SyncEntity>): List<BCNotification> {
        // If any BCNotification is present, only those are returned and stream items are ignored.
        // For example, [BCNotification a, StreamItemDc b] gives [a].
        var notifications = entities.filterIsInstance<BCNotification>()

        if (notifications.isNotEmpty()) {
            return notifications
        }

        // Stream items whose payload is not a NotificationDC are dropped by mapNotNull.
        notifications = entities.filterIsInstance<StreamItemDc>()
            .mapNotNull { it.getItem() as? NotificationDC }
            .map { toEntity(it) }

        if (notifications.isNotEmpty()) {
            return notifications
        }

        // Reached when the batch holds neither kind of notification.
        return emptyList()
    }

    companion object {
        fun describeDto(dto: NotificationDTO): String {
            return "map notification dto $dto"
        }

        fun describeDomain(notification: NotificationDC): String {
            return "map notification dc $notification"
        }
    }
}
