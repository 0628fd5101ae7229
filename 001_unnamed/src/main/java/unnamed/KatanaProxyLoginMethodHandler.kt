/*
 * A login method handler that starts an external proxy-auth activity. tryAuthorize turns the
 * fields of a LoginClient.Request into a list of candidate intents and starts the first one that
 * launches. The Parcel constructor hands its source to the base class, and CREATOR uses that
 * constructor, so the handler can be rebuilt from a parcel.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class KatanaProxyLoginMethodHandler : BaseLoginMethodHandler {
    constructor(loginClient: LoginClient) : super(loginClient)
    constructor(source: Parcel) : super(source)

    override val name = "katana_proxy_auth"

    override val isSsoSupported = true

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Gathers the request fields in turn, defaulting a null loginBehavior to LoginBehavior.NONE
     * and turning codeChallengeMethod into its name or null. It then passes them in a fixed
     * positional order to createProxyAuthIntents, so the argument order there must match.
     */
    override fun tryAuthorize(request: LoginClient.Request): Int {
        val nativeAppWasAttempted =
            com.facebook.e.r && CustomTabBrowser.getPackageName() != null && request.loginMode.allowsCustomTab()
        val e2e = LoginClient.getE2E()
        val activity = loginClient.activity
        val callingPackage = request.callingPackage
        val permissions = request.permissions
        val isRerequest = request.isRerequest
        val isFamilyLogin = request.isFamilyLogin
        val loginBehavior = request.loginBehavior ?: LoginBehavior.NONE
        val authId = getClientState(request.authId)
        val tracking = request.tracking
        val authType = request.authType
        val skipDedupe = request.skipDedupe
        val isLimitedLogin = request.isLimitedLogin
        val isAuthReauth = request.isAuthReauth
        val messengerPageId = request.messengerPageId
        val resetMessengerState = request.resetMessengerState
        val codeChallenge = request.codeChallengeMethod?.name
        val intents = NativeLoginIntents.createProxyAuthIntents(
            activity,
            callingPackage,
            permissions,
            e2e,
            isRerequest,
            isFamilyLogin,
            loginBehavior,
            authId,
            tracking,
            nativeAppWasAttempted,
            authType,
            skipDedupe,
            isLimitedLogin,
            isAuthReauth,
            messengerPageId,
            resetMessengerState,
            codeChallenge
        )

        // Logs e2e before any intent is tried, so the extra is recorded even when no intent
        // starts.
        addLoggingExtra("e2e", e2e)
        // Returns the 1-based position of the first intent that could be started, or 0 if none.
        var started = 0
        // Intents are tried in list order. With three intents where only the second starts, the
        // loop returns 2 and the third is never tried.
        for (intent in intents) {
            ++started
            if (tryIntent(intent, LoginClient.getLoginRequestCode())) {
                return started
            }
        }
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KatanaProxyLoginMethodHandler> =
            object : Parcelable.Creator<KatanaProxyLoginMethodHandler> {
                // Delegates to the Parcel constructor, which passes the source on to the base
                // class.
                override fun createFromParcel(source: Parcel): KatanaProxyLoginMethodHandler {
                    return KatanaProxyLoginMethodHandler(source)
                }

                override fun newArray(size: Int): Array<KatanaProxyLoginMethodHandler?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
