/*
 * Closed set of screen list entries: an actions-menu entry carrying a View and a notification id,
 * plus wrappers around two ListItem3 item types. This lets callers handle every case in an
 * exhaustive when.
 */
package unnamed

import android.view.View

sealed class ScreenListItem {
    data class ActionsMenuItem(
        val view: View,
        val notificationId: String
    ): ScreenListItem()
    data class BusinessCardMessage(val item: ListItem3.BusinessCardMessageItem): ScreenListItem()
    data class NotificationItem(val notification: ListItem3.UINotificationItem): ScreenListItem()
}
