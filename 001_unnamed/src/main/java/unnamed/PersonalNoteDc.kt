package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A personal note as the backend sends and receives it; times are in milliseconds.
 */
data class PersonalNoteDc(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("text") val text: String?,
    @SerializedName("updated_at") val updatedAt: Long,
    @SerializedName("created_at") val createdAt: Long,
)
