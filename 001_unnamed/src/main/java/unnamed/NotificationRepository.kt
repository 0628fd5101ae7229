/*
 * Stores and reads notifications through the DAO and uses the mapper to convert between stored
 * DTOs and BCNotification. Writes run inside one database transaction and are split into chunks of
 * at most batchLimit rows. Reads return RxJava streams mapped to the domain type, and no work
 * happens until a stream is subscribed.
 */
package unnamed

import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.notifications_history.data.entities.NotificationDTO
import android.util.Log
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

class NotificationRepository(
    private val dao: NotificationDao,
    private val dataMapper: NotificationMapper,
    private val database: AppDatabase
) {
    fun insertNotifications(uuids: List<String>): Completable {
        // fromCallable defers the writes until subscription. runInTransaction makes all chunks
        // commit together, or none of them if an exception is thrown.
        return Completable.fromCallable { database.runInTransaction { uuids.saveInBatches() } }
    }

    /**
     * For 2000 uuids, chunked(989) produces three markAsRead calls with 989, 989 and 22 ids.
     */
    private fun List<String>.saveInBatches() = chunked(batchLimit).forEach { dao.markAsRead(it) }

    fun deleteByIds(ids: List<String>): Completable = dao.deleteByIds(ids)

    fun getNotifications(workspaceId: String?): Single<List<BCNotification>> {
        return dao.getAllByWorkspace(workspaceId)
            .doOnSuccess(NotificationListLogger())
            .map { list -> list.map(dataMapper::fromDto) }
    }

    fun observeNotifications(workspaceId: String): Observable<List<BCNotification>> {
        return dao.observeAllByWorkspace(workspaceId)
            .map { list -> list.map(dataMapper::fromDto) }
    }

    fun getNotificationsByData(
        dataId: String,
        dataType: NotificationDataItemType,
        workspaceId: String
    ): Single<List<BCNotification>> {
        return dao.getByData(dataId, dataType.value, workspaceId)
            .map { list -> list.map(dataMapper::fromDto) }
    }

    fun observeCount(workspaceId: String): Observable<Int> = dao.observeUnreadCount(workspaceId)

    fun deleteAll(workspaceId: String): Completable = dao.deleteByWorkspace(workspaceId)

    fun deleteNotification(id: String): Single<Int> = dao.deleteById(id)

    fun deleteByData(
        dataId: String,
        dataType: NotificationDataItemType,
        workspaceId: String
    ): Single<Int> = dao.countByData(dataId, dataType.value, workspaceId)

    fun countById(id: String): Single<Int> = dao.countById(id)

    fun saveNotifications(notifications: List<BCNotification>, workspaceId: String?): Completable {
        return Completable.fromAction {
            // The mapping and every chunked processNotifications call share one transaction, so a
            // failure in a later chunk rolls back the earlier ones.
            database.runInTransaction { saveNotificationsToDb(workspaceId, notifications) }
        }
    }

    private fun saveNotificationsToDb(workspaceId: String?, notifications: List<BCNotification>) {
        Log.d("NOTIFICATION_SYNC_DEBUG", "=== SAVING NOTIFICATIONS TO DB ===")
        Log.d("NOTIFICATION_SYNC_DEBUG", "workspaceId=$workspaceId, count=${notifications.size}")
        // The workspaceId argument, which may be null, is passed to toDto for every DTO.
        val dtos = notifications.map { dataMapper.toDto(it, workspaceId) }
        dtos.forEach {
            Log.d("NOTIFICATION_SYNC_DEBUG", "  Saving: uuid=${it.uuid}, type=${it.notificationType}, workspaceId=${it.workspaceId}, params=${it.params}")
        }
        dtos.mapChunks().forEach { dao.processNotifications(it) }
        Log.d("NOTIFICATION_SYNC_DEBUG", "Notifications saved to DB")
    }

    private fun List<NotificationDTO>.mapChunks() = chunked(batchLimit)

    companion object {
        // Maximum number of items per DAO call, used by both the insert path and the save path.
        private const val batchLimit = 989
    }

    /**
     * Implemented as an RxJava Consumer so it can be passed to doOnSuccess. It hands its message
     * to Logger as a lambda.
     */
    private class NotificationListLogger : Consumer<List<NotificationDTO>> {
        override fun accept(t: List<NotificationDTO>) {
            logNotifications(t)
        }

        private fun logNotifications(data: List<NotificationDTO>) {
            Logger.log(LogCategory.STREAM_TAG, { "getNotSyncedNotifications $data" })
        }
    }
}
