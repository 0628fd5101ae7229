/*
 * Builds the notifications screen list by combining workspace notifications, business card
 * messages for the active workspace and notification permission changes into one sorted list. It
 * also exposes Completable actions that delegate to the workspace sync source.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function3

class NotificationsViewModel(
  private val notificationsUseCase: WorkspaceDataSync,
  private val collabNotificationsSystemRepository: NotificationFactory,
  private val syncUseCase: SyncUseCase,
  private val workspaceManager: WorkspaceManager,
  private val checkPermissionUseCase: PermissionState,
  private val permissionWatcher: PermissionWatcher,
  private val bcMessagesRepository: CallMessageRepository,
  private val phoneNumberHelper: PhoneNumberHelper
) : BaseViewModel(), NotificationStore {

  override fun getNotifications(): Observable<List<ListItem3>> {
    // Blank workspace ids are dropped, and switchMap drops the previous workspace's contact
    // stream; the leading empty list lets combineLatest emit before any card arrives.
    val items = workspaceManager.observeActiveWorkspaceId()
      .filter { it.isNotBlank() }
      .switchMap {
        bcMessagesRepository.observeContacts(it)
      }
      .startWithItem(emptyList())
    val notifications = notificationsUseCase.observeNotifications()
    // The leading Unit lets the combined list emit at once, and each permission change re-runs the
    // combiner so that hasPermission is checked again.
    val notificationsPermission = permissionWatcher.observeNotificationStateChangeSignals()
      .startWithItem(Unit)
    return Observable.combineLatest(
      notifications,
      items,
      notificationsPermission,
      Function3<List<BCNotification>, List<BusinessCardMessageExtended>, Unit, List<ListItem3>> { notificationsList, cards, _ ->
        mutableListOf<ListItem3>().apply {
          // The placeholder is added only when notification permission is missing.
          if (hasPermission().not()) add(ListItem3.EmptyItem)
          notificationsList.forEach {
            add(
              ListItem3.UINotificationItem(
                id = it.uuid,
                type = it.notificationType,
                isRead = it.isRead,
                updatedAtUTCTimestamp = it.updatedAt,
                createdAtUTCTimestamp = it.createdAt,
                params = it.params,
                dataType = it.dataType,
                dataId = it.dataId
              )
            )
          }
          addAll(cards.toCardItems())
        }.sortedWith(Comparator implementation@{ contact, contact2 ->
          fun receivedAt(item: ListItem3): Long? {
            return when (item) {
              is ListItem3.UINotificationItem -> item.createdAtUTCTimestamp
              is ListItem3.BusinessCardMessageItem -> item.receivedAt
              else -> 0L
            }
          }
          // Arguments are passed second-first, which reverses compareNullable's order; other item
          // kinds, such as the placeholder, get the key 0L.
          Comparators.compareNullable(
            receivedAt(contact2), receivedAt(contact)
          )
        })
      }
    )
  }

  private fun List<BusinessCardMessageExtended>.toCardItems(): List<ListItem3.BusinessCardMessageItem> {
    return map {
      // The sender name falls back to the formatted phone number when the contact name is blank,
      // and a null message uuid becomes an empty string.
      ListItem3.BusinessCardMessageItem(
        messageUuid = it.message.uuid ?: "",
        senderName = it.contact.name.takeIf { it.isNotBlank() } ?: phoneNumberHelper.formatNumber(it.message.phone),
        messageText = it.message.message,
        receivedAt = it.message.receivedAt
      )
    }
  }

  private fun hasPermission() = checkPermissionUseCase.hasNotificationPermission()

  override fun clearNotifications(): Completable {
    // Reads the active workspace id value once, at call time, and passes it to syncWorkspaceData.
    return notificationsUseCase.syncWorkspaceData(workspaceManager.getActiveWorkspaceIdValue())
  }

  override fun addNotification(item: ListItem3.UINotificationItem): Completable {
    // Cancel and fetch run for each emitted count. The count itself is discarded by
    // ignoreElement.
    return notificationsUseCase.getUnreadCount(item.id).doOnSuccess {
      collabNotificationsSystemRepository.cancelNotification(item.id, item.type)
      syncUseCase.syncAllData()
    }.ignoreElement()
  }

  override fun deleteNotification(id: String): Completable {
    return notificationsUseCase.clearWorkspaceNotifications(id)
  }
}
