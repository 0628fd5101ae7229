package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Body of a sign-in connect call: the provider's auth code and the account email.
 */
data class CodeRequest(
    @SerializedName("code")
    val code: String,
    @SerializedName("email")
    val email: String?,
)
