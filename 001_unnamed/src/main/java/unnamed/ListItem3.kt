/*
 * Row kinds for one list: a business card message, a fixed empty placeholder shared as a single
 * object, and a notification whose type is its only reassignable field.
 */
package unnamed

sealed class ListItem3 {

   data class BusinessCardMessageItem(
            val messageUuid: String,
            val senderName: String,
            val messageText: String,
            val receivedAt: Long
    ) : ListItem3()

   object EmptyItem : ListItem3()

    data class UINotificationItem(
            val id: String,
            var type: NotificationType,
            val isRead: Boolean,
            val createdAtUTCTimestamp: Long,
            val updatedAtUTCTimestamp: Long?,
            val params: List<String>?,
            val dataType: DataType,
            val dataId:String?,
    ) : ListItem3()
}
