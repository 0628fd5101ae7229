/*
 * Gson model for a relation's id and type; both are null when absent from the JSON.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class RelationDTO(
    @SerializedName("id")
    val id: String?,
    @SerializedName("type")
    val type: String?
) {
    override fun toString(): String = "RelationDC(id=$id, type=$type)"
}
