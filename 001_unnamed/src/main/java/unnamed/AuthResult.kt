package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The backend's answer to a sign-in (Google, Microsoft or an e-mail code): the session tokens,
 * whether the account is new ("new") or known, and the signed-in user's profile.
 */
data class AuthResult(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("id_token") val idToken: String?,
    @SerializedName("connection_state") val connectionState: String?,
    @SerializedName("profile") val profile: UserProfile,
    @SerializedName("local_profile") val localProfile: LocalProfile?,
) {
    /** The signed-in user's id, as the profile carries it. */
    val userId: String?
        get() = profile.userId

    /** The account's profile on this server; its id tells whether the same account signs in again. */
    data class LocalProfile(@SerializedName("id") val id: String?)
}
