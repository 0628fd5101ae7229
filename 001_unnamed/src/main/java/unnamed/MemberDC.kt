/*
 * Gson model of a workspace member. The SerializedName keys map the snake_case JSON fields, and
 * thumbnail and both name fields may be null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class MemberDC(
    @SerializedName("email") val email: String,
    @SerializedName("role") val role: String,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("full_name") val fullName: String?,
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("invitation_status") val invitationStatus: String,
)
