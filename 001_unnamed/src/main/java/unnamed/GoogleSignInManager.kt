/*
 * Runs Google sign-in for a FragmentActivity and reports the outcome through three settable
 * callbacks. startSignIn checks connectivity and launches the sign-in intent with request code
 * 9001. The host must forward its activity results to onActivityResult, where the result is
 * logged, tracked in analytics and turned into either onAuthResult with a server auth code or ID
 * token, or into onError or cancelCallback. A feature flag decides which credential is requested,
 * and the same options feed both the interactive client and the silent sign-in client. Silent
 * sign-in is wrapped as an Rx Single whose lifecycle is logged by small shared Consumer classes.
 */
package unnamed

import ai.sync.calls.AppLogger

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.tormetia.leader.R

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class GoogleSignInManager(
    private val activity: FragmentActivity,
    private val analyticsTracker: EventTracker2,
    private val debugSettings: DebugPurchasesSettings,
) {
    /**
     * Declared before signInClient, whose initializer reads it.
     */
    private val signInOptions = defaultOptions(activity)

    /**
     * Receives the credential, the account email (empty when missing) and whether the credential
     * is an auth code or an ID token. The default does nothing.
     */
    var onAuthResult: (String, String, AuthType) -> Unit = { _, _, _ -> }
    /**
     * Receives a wrapped throwable, or NoneValue when sign-in failed without a known cause.
     */
    var onError: (Maybe2<Throwable>) -> Unit = { _ -> }
    /**
     * When set, a non-network failure with RESULT_CANCELED goes here instead of onError. When
     * null, that case is reported as onError(NoneValue).
     */
    var cancelCallback: (() -> Unit)? = null

    private val signInClient = getClient(activity, signInOptions)


    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLogger.instance.logDebug("GOOGLE", "onActivityResult requestCode $requestCode ")
        // Results with other request codes are ignored, so the host can forward every result here.
        if (requestCode == RC_SIGN_IN) {
            // Null data leaves signInResult null, which falls into the failure branch and records
            // status -1.
            val signInResult = data?.let { Auth.GoogleSignInApi.getSignInResultFromIntent(it) }

            try {
                // Overwritten on every result, and cleared to empty when there is no account.
                debugSettings.loginEmail = signInResult?.signInAccount?.email ?: ""
                Logger11.log(
                    tag = LogCategory.NAVIGATION,
                    message = { describeResult(signInResult) },
                )

                if (signInResult?.isSuccess == true) {
                    val serverAuthCode = signInResult.signInAccount?.serverAuthCode
                    val idToken = signInResult.signInAccount?.idToken

                    // A successful result still needs an account and at least one credential.
                    // Otherwise it is tracked and reported as an error, and onAuthResult is not
                    // called.
                    if (signInResult.signInAccount == null || (serverAuthCode == null && idToken == null)) {
                        analyticsTracker.trackEvent("GOOGLE_AUTH_EMPTY_CODE")
                        onError(RuntimeException("signInAccount or (serverAuthCode or idToken) is null").wrapNullable())
                        return
                    }

                    // The server auth code wins when both are present. The check above guarantees
                    // that idToken is non-null when the auth code is absent.
                    val code = serverAuthCode ?: idToken!!

                    // Mirrors the choice made on the line above. The else branch cannot be reached
                    // after the null check.
                    val authCodeType = when {
                        serverAuthCode != null -> AuthType.AuthCode
                        idToken != null -> AuthType.IdToken
                        else -> throw IllegalStateException()
                    }

                    // The code itself is a credential and is not sent to analytics
                    analyticsTracker.trackEventParams(
                        name = "GOOGLE_AUTH_CODE_RECEIVED",
                        params = mapOf(
                            "email" to signInResult.signInAccount?.email.toString(),
                            "codeType" to authCodeType.toString()
                        )
                    )

                    onAuthResult(code, signInResult.signInAccount!!.email ?: "", authCodeType)
                } else {
                    analyticsTracker.trackEventParams(
                        "GOOGLE_AUTH_FAIL",
                        mapOf("STATUS" to signInResult?.status?.statusCode.toString())
                    )

                    // -1 records that there was no result to read a status from.
                    debugSettings.loginErrorStatus = signInResult?.status?.statusCode ?: -1
                    // A network error is handled before the cancel check, so it reaches onError
                    // even when the user also cancelled.
                    if (signInResult?.status?.statusCode == CommonStatusCodes.NETWORK_ERROR) {
                        onError(NetworkErrorFactory.create(activity).wrapNullable())
                        return
                    }

                    // Both a cancel callback and RESULT_CANCELED are needed. Otherwise the failure
                    // goes to onError with no throwable.
                    if (cancelCallback != null && resultCode == Activity.RESULT_CANCELED) {
                        cancelCallback?.invoke()
                        return
                    }
                    onError(NoneValue)
                }
            } catch (e: ApiException) {
                // Any ApiException raised inside the block is tracked with its status code and
                // then passed on to onError.
                analyticsTracker.trackEventParams(
                    "GOOGLE_AUTH_ERROR",
                    mapOf("STATUS" to e.statusCode.toString())
                )
                AppLogger.instance.logError("GoogleActivity", "Google sign in failed", e)
                onError(e.wrapNullable())
            }
        }
    }

    private fun describeResult(result: GoogleSignInResult?): String =
        "onActivityResult ${result?.signInAccount}"

    fun startSignIn() {
        AppLogger.instance.logDebug("GOOGLE", "start signIn ActivityForResult")

        // An offline device gets the same network error as a NETWORK_ERROR result, and no intent
        // is launched.
        if (activity.isNetworkAvailable().not()) {
            onError(NetworkErrorFactory.create(activity).wrapNullable())
            return
        }
        val signInIntent = signInClient.signInIntent
        // The result returns through the activity's onActivityResult, which must call this class's
        // onActivityResult so the 9001 code is matched.
        activity.startActivityForResult(signInIntent, RC_SIGN_IN)
    }


    /**
     * Signs in without UI, using a client built from the shared options narrowed to the given
     * account's name (empty when it has none). Emits the refreshed account or the task's failure.
     */
    fun observeSilentSignIn(account: GoogleSignInAccount): Single<GoogleSignInAccount> {

        // Both subscription and delivery happen on the main thread, so the Task listeners are
        // registered there and results are handled there.
        return Single.create<GoogleSignInAccount> { emitter ->
            val signInClient = GoogleSignIn.getClient(
                activity,
                GoogleSignInOptions.Builder(signInOptions)
                    .setAccountName(account.account?.name.orEmpty())
                    .build()
            )

            // tryOnError does not raise a global error when the Single was already disposed before
            // the failure arrives.
            signInClient
                .silentSignIn()
                .addOnFailureListener { emitter.tryOnError(it) }
                .addOnSuccessListener(emitter::onSuccess)

        }
            .doOnSubscribe(SubscribeLogger.instance)
            .doOnDispose { logSilentSignInDispose() }
            .doOnError(ErrorLogger.instance)
            .doOnSuccess(SuccessLogger.instance)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
    }


    private fun logSilentSignInDispose() {
        AppLogger.instance.logDebug("GOOGLE", "silentSignIn : Dispose ")
    }

    fun signOut2() {
        // The sign-out outcome is ignored and callers get no notice of completion. signOut3 takes
        // a completion callback instead.
        signInClient.signOut().addOnCompleteListener(::ignoreResult)
    }

    companion object {

        private const val RC_SIGN_IN = 9001

        private fun ignoreResult(task: Task<Void>) {}

        /**
         * Without explicit options it falls back to defaultOptions, so signOut3 acts on a client
         * configured like the instance one.
         */
        fun getClient(
            activity: Activity,
            gso: GoogleSignInOptions = defaultOptions(activity),
        ): GoogleSignInClient =
            GoogleSignIn.getClient(activity, gso)

        fun signOut3(activity: Activity, onDone: () -> Unit) {
            getClient(activity).signOut().addOnCompleteListener { onDone() }
        }

        fun defaultOptions(activity: Activity): GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .let {
                    // With calls mode on, a server auth code is requested, and otherwise an ID
                    // token, both for the same web client id. onActivityResult accepts either.
                    if (FeatureFlags.callsModeEnabled) {
                        it.requestServerAuthCode(activity.getString(R.string.default_web_client_id))
                    } else {
                        it.requestIdToken(activity.getString(R.string.default_web_client_id))
                    }
                }
                .requestEmail()
                .requestScopes(
                    Scope("profile"),
                    Scope("email"),
                    Scope("openid"),
                )
                .build()
    }

    /**
     * Stateless loggers, each shared through a single instance and passed to the doOn hooks of the
     * silent sign-in chain.
     */
    class ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            AppLogger.instance.logError("GOOGLE", "silentSignIn error ", t)
        }

        companion object {
            val instance = ErrorLogger()
        }
    }

    class SubscribeLogger : Consumer<Disposable> {
        override fun accept(t: Disposable) {
            AppLogger.instance.logDebug("GOOGLE", "silentSignIn : Subscribe")
        }

        companion object {
            val instance = SubscribeLogger()
        }
    }

    class SuccessLogger : Consumer<GoogleSignInAccount> {
        override fun accept(t: GoogleSignInAccount) {
            AppLogger.instance.logDebug("GOOGLE", "silentSignIn success ")
        }

        companion object {
            val instance = SuccessLogger()
        }
    }
}
