/*
 * Gson-mapped reference holding a type and an id; type is private, so only toString shows it.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DirectReference2(
    @SerializedName("type") private val type: String,
    @SerializedName("id") val id: String
) {
    override fun toString(): String = "Direct(type=$type, id=$id)"
}
