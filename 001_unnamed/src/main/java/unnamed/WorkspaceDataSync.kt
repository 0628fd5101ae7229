/*
 * Keeps stored workspace notifications in step with the system notifications shown for them.
 * Clearing and refreshing delete rows in notificationsRepository and cancel the matching system
 * notifications, and some chains then pass through syncBefore with syncUseCase. The observe
 * methods follow the active workspace id and switch streams when it changes.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class WorkspaceDataSync(
    val notificationsRepository: NotificationRepository,
    val workspaceManager: WorkspaceManager,
    val workspaceStateManager: WorkspaceStateManager,
    val notificationsSystemRepository: NotificationFactory,
    val syncUseCase: SyncUseCase
){

    fun syncWorkspaceData(workspaceId: String, sync: Boolean = true) : Completable {
        // Only the first emitted list is taken, and firstOrError fails if the stream completes
        // empty. Each system notification is cancelled before the stored rows are deleted, because
        // the uuids come from those rows.
        return notificationsRepository.observeNotifications(workspaceId)
            .firstOrError()
            .map { it.forEach { it1 -> notificationsSystemRepository.cancelNotification(it1.uuid, it1.notificationType) } }
            .ignoreElement()
            .andThen(notificationsRepository.deleteAll(workspaceId))
            .syncBefore(syncUseCase, sync)
    }

    fun syncAllWorkspaces(sync: Boolean) : Completable {
        // Runs syncWorkspaceData on every workspace from workspaceStateManager. Errors are handled
        // by onErrorCompleteLogged rather than returned to the caller.
        return workspaceStateManager.applyToWorkspaces {
            syncWorkspaceData(it, sync)
        }.onErrorCompleteLogged()
    }

    fun clearWorkspaceNotifications(workspaceId: String): Completable {
        return notificationsRepository.deleteNotification(workspaceId)
            .doOnSuccess { notificationsSystemRepository.cancelNotification(workspaceId, null) }
            .ignoreElement()
            .syncBefore(syncUseCase, true)
    }

    fun refreshDataForWorkspace(workspaceId: String, dataType: NotificationDataItemType): Completable {
        return workspaceManager.activeWorkspaceIdSingle()
            .flatMap { key ->
                notificationsRepository.deleteByData(workspaceId, dataType, key)
                    .map(CapturedStringMapper(key))
            }
            .flatMap { activeWorkspace ->
                notificationsRepository.getNotificationsByData(workspaceId, dataType, activeWorkspace)
            }.flatMapCompletable { dataUuids ->
                Completable.fromAction {
                    dataUuids.forEach {
                        notificationsSystemRepository.cancelNotification(it.uuid, it.notificationType)
                    }
                }
            }
    }

    fun refreshDataForIds(dataIds: List<String>, dataType: NotificationDataItemType): Completable {
        return Completable.fromAction {
            dataIds.forEach {
                // Each call is subscribed separately, so the returned Completable completes
                // without waiting for these calls and never receives their errors.
                refreshDataForWorkspace(it, dataType).subscribe()
            }
        }
    }

    fun observeNotifications(): Observable<List<BCNotification>> {
        // switchMap drops the previous workspace's stream whenever the active id changes.
        return workspaceManager.observeActiveWorkspaceId().switchMap { notificationsRepository.observeNotifications(it)  }
    }

    fun observeUnreadCounts(): Observable<Int> {
        return workspaceManager.observeActiveWorkspaceId()
            .switchMap {
                notificationsRepository.observeCount(it)
            }
    }

    fun getUnreadCount(id: String): Single<Int> {
        // This counts by the given id, not by the active workspace.
        return notificationsRepository.countById(id)
    }

}
