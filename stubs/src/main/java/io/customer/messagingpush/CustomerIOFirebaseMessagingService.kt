// Stand-in for io.customer.android:messaging-push-fcm (not served here). Replaces
// io.customer.messagingpush.CustomerIOFirebaseMessagingService. There is no Customer.io backend
// here: a push is recognised as Customer.io's by its delivery id (the CIO-Delivery-ID data key) and
// nothing is shown or tracked; the device token is kept in this process.
package io.customer.messagingpush

import android.content.Context
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

open class CustomerIOFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        onMessageReceived(this, remoteMessage)
    }

    override fun onNewToken(token: String) {
        onNewToken(this, token)
    }

    companion object {
        @Volatile
        private var deviceToken: String? = null

        /** True when the push came from Customer.io. */
        @JvmStatic
        fun onMessageReceived(context: Context, remoteMessage: RemoteMessage): Boolean =
            remoteMessage.data.containsKey("CIO-Delivery-ID")

        @JvmStatic
        fun onNewToken(context: Context, token: String) {
            deviceToken = token
        }
    }
}
