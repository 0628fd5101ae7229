/*
 * Gson-deserialized relation with nullable id and type fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class RelationRemoteDTO(
    @SerializedName("id")
    val id: String?,

    @SerializedName("type")
    val type: String?
)
