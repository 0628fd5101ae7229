/*
 * Keeps stored notifications and the device's shown notifications in step with synced entities.
 * Incoming entities are mapped, then shown or cancelled on the device, then saved for the
 * workspace. Entities that are removed or whose changes were sent go through the repository's
 * deleteByIds, and saveEntities also cancels each shown notification before that call. Loading
 * reads the stored notifications for a workspace and hands them back as sync entities. Work placed
 * inside the deferred and callable blocks runs only when the returned Completable is subscribed,
 * not when the method is called.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class NotificationSyncRepository(
    private val notificationsRepository: NotificationRepository,
    private val notificationsDataMapper: NotificationMapper,
    private val collabNotificationsSystemRepository: NotificationFactory
) : SyncRepository {


    /**
     * Passes the list through with an unchecked cast, so it holds only where each BCNotification
     * is a SyncEntity; because of erasure, a mismatch would surface only when an element is later
     * used.
     */
    object ToEntitiesMapper : Function<List<BCNotification>, List<SyncEntity>> {

        override fun apply(t: List<BCNotification>): List<SyncEntity> {
            return t as List<SyncEntity>
        }
    }

    override fun saveEntities(entities: List<SyncEntity>, workspaceId: String?): Completable {
        // Deferring puts both the cancel calls and the delete off until subscription, and repeats
        // them on each new subscription.
        return Completable.defer {
            deleteNotificationsByEntities(
                entities,
                this
            )
        }
    }

    /**
     * Local rows are not removed; their changes are marked as sent (the DAO's deleteByIds clears
     * their pending_action, see NotificationDaoImpl).
     */
    override fun deleteEntities(entities: List<SyncEntity>, workspaceId: String?): Completable {
        val itemIds = entities.map { it.uuid }.toList()
        return notificationsRepository.deleteByIds(itemIds)
            .logCompletableWithItems(
                "NotificationsStorageRepository",
                itemIds,
                "changesSent"
            )
    }

    override fun loadEntities(workspaceId: String?): Single<List<SyncEntity>> {
        return notificationsRepository.getNotifications(workspaceId)
            .logSingle(
                "NotificationsStorageRepository",
                "changes"
            )
            .map(ToEntitiesMapper)
    }

    override fun syncEntities(
        entities: List<SyncEntity>,
        workspaceId: String?,
        isFirstSync: Boolean
    ): Completable {
        // Mapping, logging and the device show or cancel calls all run inside fromCallable, so
        // they happen on subscription and before saveNotifications; if mapping throws, nothing is
        // shown and nothing is saved.
        return Single.fromCallable {
            notificationsDataMapper.mapEntities(entities).also {
                Logger4.log(LogCategory.STREAM_TAG, {
                    "update notifications workspaceId::$workspaceId isFirstSync::$isFirstSync"
                })
                
                android.util.Log.d("NOTIFICATION_SYNC_DEBUG", "=== NOTIFICATIONS UPDATE ===")
                android.util.Log.d("NOTIFICATION_SYNC_DEBUG", "workspaceId=$workspaceId, isFirstSync=$isFirstSync, entities=${entities.size}, mapped items=${it.size}")
                it.forEach { notification ->
                    android.util.Log.d("NOTIFICATION_SYNC_DEBUG", "  - uuid=${notification.uuid}, type=${notification.notificationType}, isRead=${notification.isRead}, params=${notification.params}")
                }
                
                // Skip system notifications on first sync
                if (!isFirstSync) {
                    android.util.Log.d("NOTIFICATION_SYNC_DEBUG", "Processing notifications for display (isFirstSync=false)")
                    // Task reminders are never shown or cancelled here, although the full mapped
                    // list, reminders included, is still saved below.
                    it.filter { it.notificationType != NotificationType.TASK_REMINDER }
                        .forEach { notification ->
                            android.util.Log.d("NOTIFICATION_SYNC_DEBUG", "  Processing: uuid=${notification.uuid}, type=${notification.notificationType}, isRead=${notification.isRead}")
                            // A read item is cancelled by uuid and type and an unread one is
                            // shown; for example, two items, one read and one unread, give one
                            // cancel and one show.
                            if (notification.isRead) {
                                android.util.Log.d("NOTIFICATION_SYNC_DEBUG", "    -> Removing system notification (isRead=true)")
                                collabNotificationsSystemRepository.cancelNotification(notification.uuid, notification.notificationType)
                            } else {
                                android.util.Log.d("NOTIFICATION_SYNC_DEBUG", "    -> Showing system notification (isRead=false)")
                                collabNotificationsSystemRepository.showNotification(notification)
                            }
                        }
                } else {
                    // On a first sync only the device display step is skipped; the mapped list is
                    // still saved.
                    android.util.Log.d("NOTIFICATION_SYNC_DEBUG", "Skipping notification display (isFirstSync=true)")
                }
            }
        }.flatMapCompletable { result ->
            notificationsRepository.saveNotifications(
                result,
                workspaceId
            )
        }.logCompletableWithItems(
            "NotificationsStorageRepository",
            entities,
            "update"
        )
    }

    override fun scheduleEntities(entities: List<SyncEntity>, workspaceId: String?): Completable {
        return super.scheduleEntities(entities, workspaceId)
    }

    companion object {
        private fun deleteNotificationsByEntities(
            entities: List<SyncEntity>,
            repository: NotificationSyncRepository
        ): Completable {
            val itemIds = entities.map { it.uuid }.toList()
            // An empty list completes at once, with no cancel calls and no repository call.
            if (itemIds.isEmpty()) {
                return Completable.complete()
            } else {
                // Each item is cancelled on the device by uuid alone, with a null type, before the
                // stored rows are passed to deleteByIds.
                itemIds.forEach { repository.collabNotificationsSystemRepository.cancelNotification(it, null) }

                return repository.notificationsRepository.deleteByIds(itemIds)
            }
        }


    }
}
