package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as the login response gives it; UserSettings keeps it as JSON in its prefs.
 * Gson fills it, so any field may be missing.
 */
data class UserProfile(
    @SerializedName("user_id") val userId: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("full_name") val fullName: String?,
    @SerializedName("username") val username: String?,
    @SerializedName("platforms") val platforms: List<String>?,
    @SerializedName("phone") val phone: String? = null,
)
