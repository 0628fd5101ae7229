/*
 * Carries a code, an email and a nullable type, serialized by Gson under those keys.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class GoogleCredentials(
    @SerializedName("code")
    val code: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("type")
    val type: String?,
)
