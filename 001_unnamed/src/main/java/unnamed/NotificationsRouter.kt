package unnamed

import android.app.Activity

/**
 * Opens the screen a tapped notification points at.
 */
class NotificationsRouter(
    private val activity: Activity,
    private val intentFactory: NotificationIntentFactory,
) {
    fun route(type: NotificationType, dataId: String?, dataType: DataType) {
        activity.startActivity(intentFactory.createIntent(type, dataId, dataType))
    }
}
