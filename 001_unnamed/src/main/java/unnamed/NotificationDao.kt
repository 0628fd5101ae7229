/*
 * Provides Room data access for stored notifications, mostly scoped by workspace.
 * processNotifications upserts a batch by running getSortKey for each entry, which inserts and
 * falls back to update when insert reports -1. The generated queries read, count, mark as read and
 * delete rows by workspace, by data id and type, or by notification id. Whole-list reads come
 * newest first by created_at, and the Observable variants emit again whenever the notifications
 * table changes.
 */
package unnamed

import ai.sync.calls.notifications_history.data.entities.NotificationDTO
import androidx.room.Dao
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

@Dao
abstract class NotificationDao : BaseDao<NotificationDTO> {

    companion object

    /**
     * Runs one upsert per element in list order; an empty list does nothing, and the per-row
     * results are dropped.
     */
    open fun processNotifications(notifications: List<NotificationDTO>) {
        notifications.forEach(::getSortKey)
    }

    /**
     * Inserts the notification, or updates the stored row when one with its id exists. Returns the
     * insert's row id, -1 when the row was updated instead.
     */
    open fun getSortKey(obj: NotificationDTO): Long {
        val rowId = insert(obj)
        // Insert runs first, so a new notification costs one statement; only a conflict signalled
        // by -1 triggers the update.
        if (rowId == -1L) update(obj)
        return rowId
    }

    @Query("SELECT * FROM notifications WHERE workspace_id = :workspaceId ORDER BY created_at DESC")
    abstract fun getAllByWorkspace(workspaceId: String?): Single<List<NotificationDTO>>

    @Query("SELECT * FROM notifications WHERE workspace_id = :workspaceId ORDER BY created_at DESC")
    abstract fun observeAllByWorkspace(workspaceId: String): Observable<List<NotificationDTO>>

    /**
     * Counts unread rows, where is_read holds 0 for unread and 1 for read, the value markAsRead
     * writes.
     */
    @Query("SELECT COUNT(*) FROM notifications WHERE workspace_id = :workspaceId AND is_read = 0")
    abstract fun observeUnreadCount(workspaceId: String): Observable<Int>

    @Query("UPDATE notifications SET is_read = 1 WHERE notification_id IN (:notificationIds)")
    abstract fun markAsRead(notificationIds: List<String>)

    @Query("DELETE FROM notifications WHERE notification_id IN (:ids)")
    abstract fun deleteByIds(ids: List<String>): Completable

    @Query("DELETE FROM notifications")
    abstract fun deleteAll()

    /**
     * Matches on all three columns together, so the same data id and type in another workspace is
     * not returned.
     */
    @Query("SELECT * FROM notifications WHERE data_id = :dataId AND data_type = :dataType AND workspace_id = :workspaceId")
    abstract fun getByData(dataId: String, dataType: String, workspaceId: String): Single<List<NotificationDTO>>

    @Query("DELETE FROM notifications WHERE workspace_id = :workspaceId")
    abstract fun deleteByWorkspace(workspaceId: String): Completable

    @Query("SELECT COUNT(*) FROM notifications WHERE data_id = :dataId AND data_type = :dataType AND workspace_id = :workspaceId")
    abstract fun countByData(dataId: String, dataType: String, workspaceId: String): Single<Int>

    @Query("DELETE FROM notifications WHERE notification_id = :notificationId")
    abstract fun deleteById(notificationId: String): Single<Int>

    @Query("SELECT COUNT(*) FROM notifications WHERE notification_id = :notificationId")
    abstract fun countById(notificationId: String): Single<Int>

}
