// Stand-in for io.customer.android:messaging-push-fcm (not served here). Replaces
// io.customer.messagingpush.ModuleMessagingPushFCM: the FCM push module. With no Customer.io backend
// no device token is registered (initialize only logs).
package io.customer.messagingpush

import android.util.Log
import io.customer.sdk.core.module.CustomerIOModule

class ModuleMessagingPushFCM(
    override val moduleConfig: MessagingPushModuleConfig = MessagingPushModuleConfig.Builder().build()
) : CustomerIOModule<MessagingPushModuleConfig> {

    override val moduleName: String = MODULE_NAME

    override fun initialize() {
        Log.i("CIO", "$moduleName ready; no device token registered (no Customer.io backend)")
    }

    companion object {
        const val MODULE_NAME = "MessagingPushFCM"
    }
}
