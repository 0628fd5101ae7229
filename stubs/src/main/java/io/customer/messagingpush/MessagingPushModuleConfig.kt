// Stand-in for io.customer.android:messaging-push-fcm (not served here). Replaces
// io.customer.messagingpush.MessagingPushModuleConfig: the push module's settings.
package io.customer.messagingpush

import io.customer.messagingpush.data.communication.CustomerIOPushNotificationCallback
import io.customer.sdk.core.module.CustomerIOModuleConfig

class MessagingPushModuleConfig private constructor(
    val notificationCallback: CustomerIOPushNotificationCallback?
) : CustomerIOModuleConfig {

    class Builder {
        private var notificationCallback: CustomerIOPushNotificationCallback? = null

        fun setNotificationCallback(notificationCallback: CustomerIOPushNotificationCallback): Builder =
            apply { this.notificationCallback = notificationCallback }

        fun build(): MessagingPushModuleConfig = MessagingPushModuleConfig(notificationCallback)
    }
}
