package unnamed

class NotificationsViewModelProvider : BaseViewModelProvider<NotificationsView, NotificationsViewModel, NotificationStore>() {
  /**
   * Must match the NotificationsViewModel type argument given to the base provider.
   */
  override val viewModelClass: Class<NotificationsViewModel> = NotificationsViewModel::class.java
}
