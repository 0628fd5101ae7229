package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A note as the backend returns it; times are Unix seconds.
 */
data class NoteRemoteDTO(
    @SerializedName("uuid") val uuid: String?,
    @SerializedName("subject") val subject: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("created_at") val createdAt: Int?,
    @SerializedName("updated_at") val updatedAt: Int?,
)
