/*
 * Connects Microsoft sign-in results to the email-code view model. signIn registers a lazily built
 * listener with MicrosoftAuth, and reauthenticate starts the sign-in flow. A received token is
 * passed to verifyEmailCode. An error is logged, shown as a toast when an exception is present,
 * and then reported through onLoginFailed.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.welcome.login.MicrosoftAuth
import android.content.Context

class MicrosoftLoginHelper(private val context: Context, private val viewModel: EmailCodeView, private val microsoftAuth: MicrosoftAuth) {

    /**
     * Built once on first use, so repeated signIn calls register the same listener instance.
     */
    private val callbackHolder = lazyNone { createCallback() }
    private val callback: MicrosoftAuth.SignInListener get() = callbackHolder.value

    fun signIn() {
        microsoftAuth.setListener(callback)
    }

    fun reauthenticate() {
        microsoftAuth.startSignIn()
    }

    private fun createCallback(): MicrosoftAuth.SignInListener =
        object : MicrosoftAuth.SignInListener {
            override fun onTokenReceived(accessToken: String, accountEmail: String) {
                HttpTelemetry.ErrorLogger.logDebug("LoginFragment", "Microsoft: onLoggedIn :: SUCCESS")
                viewModel.verifyEmailCode(accessToken, accountEmail)
            }

            override fun onError(ex: Exception?) {
                HttpTelemetry.ErrorLogger.logError("LoginFragment", "Microsoft: onLoggedIn :: ERROR:", ex)
                if (ex != null) {
                    // Falls back to the exception's class when it has no message.
                    context.showToast(ex.message ?: "Error ${ex::class}")
                }
                viewModel.onLoginFailed()
            }
        }

    companion object
}
