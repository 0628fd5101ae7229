/*
 * Hook for customizing push notifications built from a CustomerIoPushPayload. onBuildNotification
 * does nothing by default, so an implementer only has to supply onCreateNotification.
 */
package unnamed

import android.content.Context
import androidx.core.app.NotificationCompat

interface NotificationExtender {
    fun onCreateNotification(payload: CustomerIoPushPayload, context: Context): Unit?
    fun onBuildNotification(payload: CustomerIoPushPayload, builder: NotificationCompat.Builder) {
        // no-op
    }
}
