// Stand-in for io.customer.android:messaging-push-fcm (not served here). Replaces
// io.customer.messagingpush.data.communication.CustomerIOPushNotificationCallback: the app's hooks
// into a Customer.io push (composing its notification, handling its click).
package io.customer.messagingpush.data.communication

import android.content.Context
import androidx.core.app.NotificationCompat
import io.customer.messagingpush.data.model.CustomerIOParsedPushPayload

interface CustomerIOPushNotificationCallback {
    /** Non-null when the app handled the click itself; null lets the SDK open the deep link. */
    fun onNotificationClicked(payload: CustomerIOParsedPushPayload, context: Context): Unit? = null

    fun onNotificationComposed(payload: CustomerIOParsedPushPayload, builder: NotificationCompat.Builder) = Unit
}
