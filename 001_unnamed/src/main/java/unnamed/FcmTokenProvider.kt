/*
 * Obtains the Firebase Messaging token and passes it to onComplete, passing null instead when Play
 * Services are unavailable, the token task fails, or a Throwable is thrown. Each outcome is logged
 * through pushLogger.
 */
package unnamed

import android.content.Context

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging

internal class FcmTokenProvider(
    private val context: Context,
    private val googleApiAvailabilityProvider: Provider3<GoogleApiAvailability>,
    private val firebaseMessagingProvider: Provider3<FirebaseMessaging>,
    private val pushLogger: PushLogger
) : CompletionListener {

    override fun requestToken(onComplete: (String?) -> Unit) {
        pushLogger.logTokenRequest()
        try {
            // stop, play services aren't available
            if (!isPlayServicesAvailable()) {
                onComplete(null)
                return
            }
            // The token arrives asynchronously, so onComplete runs later, from the task listener,
            // rather than before requestToken returns.
            firebaseMessagingProvider.get().token.addOnCompleteListener { task ->
                if (task.isSuccessful) task.result.let {
                    pushLogger.logToken(it)
                    onComplete(it)
                } else {
                    pushLogger.logError(task.exception)
                    onComplete(null)
                }
            }
        } catch (e: Throwable) {
            pushLogger.logError(e)
            onComplete(null)
        }
    }

    /**
     * True only when the result equals ConnectionResult.SUCCESS; any other code is logged along
     * with its value, and a thrown error yields false.
     */
    private fun isPlayServicesAvailable(): Boolean = try {
        googleApiAvailabilityProvider.get().isGooglePlayServicesAvailable(context).also {
            if (it == ConnectionResult.SUCCESS) pushLogger.logPlayServicesAvailable()
            else pushLogger.logPlayServicesUnavailable(it)
        } == ConnectionResult.SUCCESS
    } catch (e: Throwable) {
        pushLogger.logPlayServicesError(e)
        false
    }
}
