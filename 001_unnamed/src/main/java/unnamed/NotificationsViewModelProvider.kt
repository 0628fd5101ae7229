/*
 * Supplies the NotificationsViewModel class to the base provider for the notifications fragment.
 */
package unnamed

class NotificationsViewModelProvider : BaseViewModelProvider<NotificationsFragment, NotificationsViewModel, NotificationStore>() {
  override val viewModelClass: Class<NotificationsViewModel> = NotificationsViewModel::class.java
}
