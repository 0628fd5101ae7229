/*
 * Retrofit endpoints for the notifications resource. POST sends read-state records, and DELETE
 * removes notifications by string id. Both calls require auth and workspace headers and return
 * Completable, so no response body is read.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface NotificationsApi {

    @POST("notifications")
    fun addNotifications(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceUuid: String,
        @Body notifications: List<NotificationDC.NotificationReadDC>
    ): Completable

    @HTTP(method = "DELETE", path = "notifications", hasBody = true)
    fun deleteNotifications(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceUuid: String,
        @Body notifications: List<String>,
        @Query("clear_all") clearAll: Boolean = false
    ): Completable

    companion object
}
