/*
 * Holds a personal note for Gson, with snake_case JSON keys for timestamps and a nullable text.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class PersonalNoteDC(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("text")
    val text: String?,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("updated_at")
    val updatedAt: Long,
)
