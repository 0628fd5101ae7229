package unnamed

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import io.customer.messagingpush.CustomerIOFirebaseMessagingService

/**
 * Forwards Firebase push messages and tokens to CustomerIO, wrapping any failure in a [Result].
 */
object CustomerIoPushHandler2 {

    /**
     * Any Throwable from the service ends up in the returned Result, never reaching the caller;
     * the return type is inferred from onMessageReceived.
     */
    fun handleMessage(context: Context, message: RemoteMessage) =
        runCatching {
            CustomerIOFirebaseMessagingService.onMessageReceived(context, message)
        }

    fun handleToken(context: Context, token: String): Result<Unit> =
        runCatching {
            CustomerIOFirebaseMessagingService.onNewToken(context, token)
        }
}
