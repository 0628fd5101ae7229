/*
 * Starts login through the Instagram app by launching an intent built from a LoginClient.Request,
 * and reports success as 1 and failure as 0. It logs as instagram_login and reports
 * TokenSource.INSTAGRAM_APPLICATION_WEB as its token source. It is Parcelable, with all parceled
 * state kept by NativeAppLoginHandler.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

internal class InstagramLoginBehavior : NativeAppLoginHandler {
    
    constructor(loginClient: LoginClient) : super(loginClient)

    override fun getNameForLogging(): String {
        return loginType
    }

    /**
     * One e2e value from newE2E goes into both the intent and the logging extras, so they share an
     * identifier. A null default audience becomes LoginAudience.NONE.
     */
    override fun tryAuthorize(request: LoginClient.Request): Int {
        val loginConfig = LoginClient
        val otherPublishers = loginConfig.newE2E()
        val context = loginClient.activity ?: com.facebook.e.m()
        val intent = NativeIntents.createInstagramIntent(
            context,
            request.applicationId,
            request.permissions,
            otherPublishers,
            request.isRerequest,
            request.isForPublish,
            request.defaultAudience ?: LoginAudience.NONE,
            getClientState(request.authId),
            request.authType,
            request.messengerPageId,
            request.resetMessengerState,
            request.isFamilyLogin,
            request.shouldSkipAccountDeduplication
        )
        c@ addLoggingExtra("e2e", otherPublishers)

        return if (tryIntent(intent, loginConfig.loginRequestCode())) 1 else 0
    }

    override fun getTokenSource(): TokenSource {
        return targetApp
    }

    override fun describeContents(): Int {
        return 0
    }

    internal constructor(parcel: Parcel) : super(parcel)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    private val loginType = "instagram_login"

    private val targetApp = TokenSource.INSTAGRAM_APPLICATION_WEB

    /**
     * Rebuilds instances through the Parcel constructor, matching writeToParcel, which adds
     * nothing beyond the superclass.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstagramLoginBehavior> = object : Parcelable.Creator<InstagramLoginBehavior> {
            override fun createFromParcel(source: Parcel): InstagramLoginBehavior {
                return InstagramLoginBehavior(source)
            }

            override fun newArray(size: Int): Array<InstagramLoginBehavior?> {
                return arrayOfNulls(size)
            }
        }
    }
}
