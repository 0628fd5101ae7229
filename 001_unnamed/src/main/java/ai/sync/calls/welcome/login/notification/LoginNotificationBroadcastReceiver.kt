/*
 * Receives the login-reminder alarm broadcast, injects its dependencies on each delivery and hands
 * control to LoginNotificationHandler.checkLoginNotification; createIntent builds the explicit
 * intent that the handler wraps in its pending intent.
 */
package ai.sync.calls.welcome.login.notification

import ai.sync.calls.HttpTelemetry.ErrorLogger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import javax.inject.Inject
import unnamed.Provider3
import dagger.android.AndroidInjection

class LoginNotificationBroadcastReceiver : BroadcastReceiver() {
    companion object {
        fun createIntent(context: Context) = Intent(context, LoginNotificationBroadcastReceiver::class.java)
    }

    @Inject
    lateinit var loginNotificationHandler: Provider3<LoginNotificationHandler>

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent ends the call before injection, so the handler is neither built nor asked.
        intent ?: return
        AndroidInjection.inject(this, context)
        ErrorLogger.logDebug("LoginNBReceiver", "onReceive")
        loginNotificationHandler.get().checkLoginNotification()
    }
}
