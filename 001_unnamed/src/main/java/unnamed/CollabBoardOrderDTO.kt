/*
 * Gson model that pairs the "order" list of uuids with its "updated_at" value.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class CollabBoardOrderDTO(
    @SerializedName("order")
    val uuids: List<String>,
    @SerializedName("updated_at")
    val updatedAt: Long
) {
    override fun toString(): String = "CollabBoardOrderDC(uuids=$uuids, updatedAt=$updatedAt)"
}
