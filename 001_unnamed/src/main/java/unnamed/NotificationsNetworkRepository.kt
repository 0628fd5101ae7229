package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * Sends a workspace's notification changes: created or updated notifications go up as their read
 * state, deleted ones by uuid. Entities other than notifications are ignored.
 */
class NotificationsNetworkRepository(
    private val api: NotificationsApi,
    private val userSettings: UserSessionStorage,
) : WorkspaceEntityStore {

    /** userSettings.email is the value sent as the Authorization header, as for the other workspace requests. */
    private val authHeader: String
        get() = userSettings.email ?: ""

    private fun sendReadStates(entities: List<HasUuidAndType>, workspaceId: String): Maybe<SyncNetworkResult> {
        val notifications = entities.filterIsInstance<BCNotification>()
        if (notifications.isEmpty()) return Maybe.empty()
        return api.addNotifications(authHeader, workspaceId, notifications.map { NotificationDC.NotificationReadDC(it.uuid, it.isRead) })
            .toSingleDefault(SyncNetworkResult(success = notifications, wrong = emptyList(), wrongCodes = emptyList()))
            .toMaybe()
    }

    override fun findEntitiesForWorkspace(entities: List<HasUuidAndType>, workspaceId: String): Maybe<SyncNetworkResult> =
        Maybe.defer { sendReadStates(entities, workspaceId) }

    override fun findEntitiesInWorkspace(entities: List<HasUuidAndType>, workspaceId: String): Maybe<SyncNetworkResult> =
        Maybe.defer { sendReadStates(entities, workspaceId) }

    override fun deleteEntitiesInWorkspace(entities: List<HasUuidAndType>, workspaceId: String): Completable = Completable.defer {
        val uuids = entities.filterIsInstance<BCNotification>().map { it.uuid }
        if (uuids.isEmpty()) Completable.complete() else api.deleteNotifications(authHeader, workspaceId, uuids)
    }
}
