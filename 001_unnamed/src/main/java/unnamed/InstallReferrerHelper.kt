package unnamed

import android.content.Context
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.facebook.FacebookSdk
import kotlin.jvm.JvmStatic

/**
 * Helper for retrieving install referrer information from Google Play Store.
 *
 * The Install Referrer Client asynchronously retrieves the details of the install
 * referrer and passes the information to your callback.
 */
object InstallReferrerHelper {
    /**
     * Callback interface for receiving referrer information.
     */
    interface ReferrerCallback {
        /**
         * Called when a Facebook install referrer is retrieved.
         *
         * @param referrer The install referrer string
         */
        fun onReferrerReceived(referrer: String)
    }

    /**
     * Fetch referrer information using Install Referrer API.
     *
     * This method will:
     * - Check if referrer has already been fetched (to avoid duplicate requests)
     * - Connect to Google Play Store's Install Referrer Service
     * - Pass a Facebook referrer to the callback
     *
     * @param callback The callback to receive referrer information
     */
    @JvmStatic
    fun fetchReferrer(callback: ReferrerCallback) {
        // Check if we've already fetched referrer
        if (!isReferrerUpdated()) {
            // Requested only while the stored flag is false. Once it is saved, later calls do
            // nothing.
            requestReferrer(callback)
        }
    }

    /**
     * Check if the referrer has already been updated.
     */
    private fun isReferrerUpdated(): Boolean {
        // Uses the same preferences file and key that saveReferrerUpdated writes.
        return FacebookSdk.getApplicationContext()
            .getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
            .getBoolean("is_referrer_updated", false)
    }

    /**
     * Request referrer information from Install Referrer Service.
     */
    private fun requestReferrer(callback: ReferrerCallback) {
        // A new client is built for each request.
        val referrerClient = InstallReferrerClient.newBuilder(FacebookSdk.getApplicationContext()).build()
        val stateListener = ReferrerStateListener(referrerClient, callback)
        // A failed start leaves the flag unset, so the next fetchReferrer call tries again.
        try {
            // Start connection
            referrerClient.startConnection(stateListener)
        } catch (e: Exception) {
            // Connection failures are ignored
        }
    }

    /**
     * State listener that handles referrer service connection.
     */
    private class ReferrerStateListener(
        private val client: InstallReferrerClient,
        private val callback: ReferrerCallback
    ) : InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            // Returns at once when CrashGuard.isCrashing reports true for this listener.
            if (CrashGuard.isCrashing(this)) return
            try {
                when (responseCode) {
                    0 -> { // RESPONSE_OK
                        val response: ReferrerDetails
                        try {
                            response = client.installReferrer
                        } catch (e: RemoteException) {
                            // Ends the connection and returns before saving the flag, so a later
                            // fetch retries.
                            try {
                                client.endConnection()
                            } catch (ex: Exception) {
                                // Fail silently
                            }
                            return
                        }
                        val referrer = response.installReferrer

                        // Only referrers starting with "fb" or "facebook" reach the callback. The
                        // flag is saved either way, so other referrers are never requested again.
                        if (referrer != null && (referrer.startsWith("fb") ||
                                    referrer.startsWith("facebook"))
                        ) {
                            callback.onReferrerReceived(referrer)
                        }

                        InstallReferrerHelper.saveReferrerUpdated()
                    }

                    // An unsupported service is also marked done, to stop retries. Any other code
                    // leaves the flag unset.
                    2 -> { // RESPONSE_FEATURE_NOT_SUPPORTED
                        InstallReferrerHelper.saveReferrerUpdated()
                    }
                }

                // End connection
                try {
                    client.endConnection()
                } catch (e: Exception) {
                    // Fail silently
                }
            } catch (e: Throwable) {
                CrashGuard.handleCrash(e, this)
            }
        }

        /**
         * Disconnects are ignored. The connection is ended after setup finishes.
         */
        override fun onInstallReferrerServiceDisconnected() {
        }
    }

    /**
     * Save that referrer has been updated.
     */
    private fun saveReferrerUpdated() {
        FacebookSdk.getApplicationContext()
            .getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("is_referrer_updated", true)
            .apply()
    }
}
