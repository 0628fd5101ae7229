package unnamed

import io.reactivex.rxjava3.core.Completable

interface NotificationsApi {

    /**
     * Both calls send the Authorization header and the workspace id header.
     */
    @RequestPath("notifications")
    fun addNotifications(
        @HeaderParam("Authorization") authHeader: String,
        @HeaderParam("x-syncai-workspace-id") workspaceUuid: String,
        @ParameterAnnotation notifications: List<NotificationDC.NotificationReadDC>
    ): Completable

    /**
     * DELETE with a body holding the ids. The clear_all query flag is false unless set.
     */
    @RequestMethod(method = "DELETE", path = "notifications", hasBody = true)
    fun deleteNotifications(
        @HeaderParam("Authorization") authHeader: String,
        @HeaderParam("x-syncai-workspace-id") workspaceUuid: String,
        @ParameterAnnotation notifications: List<String>,
        @QueryParam("clear_all") clearAll: Boolean = false
    ): Completable

    companion object
}
