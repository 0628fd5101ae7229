/*
 * Gson-mapped board order: a list of UUIDs and an updated_at timestamp.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class CollabTagBoardOrderDC(
        @SerializedName("order") private val uuids: List<String>,
        @SerializedName("updated_at") private val updatedAt: Long
)
