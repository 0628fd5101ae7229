/*
 * Builds a Microsoft identity platform authorization-code URL, launches MicrosoftAuth2Activity
 * with it under request code 1001, and turns that activity's result into listener callbacks.
 * Callers set a listener, call startSignIn, and forward the host activity's onActivityResult here.
 * The code and email from a successful result go to onTokenReceived. A non-OK result, missing data
 * or an exception goes to onError. The last delivered code is kept so that a repeated result
 * carrying the same code is dropped.
 */
package ai.sync.calls.welcome.login

import ai.sync.calls.HttpTelemetry.ErrorLogger
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import unnamed.DebugPurchasesSettings
import unnamed.MicrosoftConfig
import ai.sync.calls.common.utils.exception.InternetError
import com.tormetia.leader.R
import unnamed.isNetworkAvailable
import unnamed.logInfo

class MicrosoftAuth(
    private val activity: FragmentActivity,
    private val debugSettings: DebugPurchasesSettings,
) {
    private val baseUrl get() = System.getProperty("backend.url", "https://api.backend.example/").trimEnd('/')
    
    // Listener for callback
    private var listener: SignInListener? = null

    /**
     * Only one value is kept, so the sequence of codes A, B, A delivers A twice; only back-to-back
     * repeats are dropped.
     */
    private var lastAuthCode: String? = null
    /**
     * onTokenReceived is given the authorization code taken from the redirect, not a token.
     * onError may receive null when the result was cancelled or carried no data.
     */
    interface SignInListener {
        fun onTokenReceived(accessToken: String, accountEmail: String)
        fun onError(ex: Exception?)
    }
    
    fun setListener(listener: SignInListener) {
        this.listener = listener
    }

    /**
     * Results with any other request code are ignored. With no listener set, every outcome is
     * discarded.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1001) {
            try {
                ErrorLogger.logTrace("MicrosoftAuth","=== Activity Result ===")
                ErrorLogger.logTrace("MicrosoftAuth","Result code: $resultCode")
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        ErrorLogger.logTrace("MicrosoftAuth", "intent: ${data.logInfo()}")
                        
                        // If either extra is missing, the !! throws NullPointerException, which
                        // the catch below reports through onError.
                        val authCode = data.getStringExtra("result_code")!!
                        val email = data.getStringExtra("result_username")!!
                        ErrorLogger.logTrace("MicrosoftAuth","Code received: ${authCode.take(20)}...")
                        ErrorLogger.logTrace("MicrosoftAuth","User email: $email")

                        // Returning here sends no callback at all, so the caller gets neither a
                        // token nor an error for the repeated result.
                        if (authCode == lastAuthCode) {
                            ErrorLogger.logWarning("MicrosoftAuth","⚠️ DUPLICATE CODE DETECTED - Ignoring to prevent double usage")
                            ErrorLogger.logWarning("MicrosoftAuth","This code was already sent to backend, skipping...")
                            return
                        }
                        lastAuthCode = authCode
                        ErrorLogger.logTrace("MicrosoftAuth","✓ New code - proceeding with login")

                        listener?.onTokenReceived(authCode, email)
                    } else {
                        ErrorLogger.logInfo("MicrosoftAuth","Data is null")
                        listener?.onError(null)
                    }
                } else {
                    ErrorLogger.logInfo("MicrosoftAuth","Result not OK: $resultCode")
                    listener?.onError(null)
                }
            } catch (e: Exception) {
                ErrorLogger.logError("MicrosoftAuth","Error in activity result", e)
                listener?.onError(e)
            }
        }
    }

    /**
     * Without a network connection this reports InternetError and never opens the page. The
     * extended scopes add only the two contact-reading permissions. A non-null email is sent as
     * login_hint, which the sign-in activity also reads back as the user's email.
     */
    fun startSignIn(email: String? = null, withExtendedScopes: Boolean = true) {
        if (!activity.isNetworkAvailable()) {
            listener?.onError(InternetError(activity.getString(R.string.signin_no_internet_message)))
            return
        }

        val scope = if (withExtendedScopes)
            "openid User.Read offline_access email profile Contacts.Read Contacts.Read.Shared"
        else
            "openid User.Read offline_access email profile"

        try {
            val redirectUri = "$baseUrl/vendor/complete/microsoft/"

            ErrorLogger.logTrace("MicrosoftAuth","=== Microsoft Sign In ===")
            ErrorLogger.logTrace("MicrosoftAuth","Client ID: ${MicrosoftConfig.CLIENT_ID}")
            ErrorLogger.logTrace("MicrosoftAuth","Redirect URI: $redirectUri")
            ErrorLogger.logTrace("MicrosoftAuth","Scope: $scope")
            ErrorLogger.logTrace("MicrosoftAuth","Email hint: $email")

            // prompt=login asks for credentials every time. response_mode=query puts the code in
            // the redirect URL's query string, where MicrosoftAuth2Activity reads it.
            val authUrl = Uri.Builder()
                .scheme("https")
                .authority("login.microsoftonline.com")
                .appendPath("common")
                .appendPath("oauth2")
                .appendPath("v2.0")
                .appendPath("authorize")
                .appendQueryParameter("client_id", MicrosoftConfig.CLIENT_ID)
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("redirect_uri", redirectUri)
                .appendQueryParameter("response_mode", "query")
                .appendQueryParameter("scope", scope)
                .appendQueryParameter("prompt", "login")
                .apply {
                    if (email != null) {
                        appendQueryParameter("login_hint", email)
                    }
                }
                .build()
                .toString()

            ErrorLogger.logTrace("MicrosoftAuth","Full URL: $authUrl")

            val intent = MicrosoftAuth2Activity.createIntent(activity, authUrl)
            // The outcome returns only through the host activity's onActivityResult, which must
            // call this class's onActivityResult for any listener callback to happen.
            activity.startActivityForResult(intent, 1001)

        } catch (e: Exception) {
            ErrorLogger.logError("MicrosoftAuth","Sign in failed", e)
            listener?.onError(e)
        }
    }
    
    companion object
}
