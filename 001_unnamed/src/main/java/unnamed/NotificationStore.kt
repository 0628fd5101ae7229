/*
 * Reactive store of UI notification items: an observable list, plus Completable operations to add,
 * delete by id and clear.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

interface NotificationStore {
    fun getNotifications(): Observable<List<ListItem3>>
    fun addNotification(notification: ListItem3.UINotificationItem): Completable
    fun deleteNotification(id: String): Completable
    fun clearNotifications(): Completable
}
