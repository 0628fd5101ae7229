package unnamed

import com.google.gson.annotations.SerializedName

data class BoardItemDC(
        @SerializedName("uuid") private val uuid: String,
        @SerializedName("next_uuid") private val nextUuid: String?,
        @SerializedName("item_type") private val itemType: String,
        @SerializedName("item_uuid") val itemUuid: String,
        @SerializedName("column_uuid") val columnUuid: String,
        @SerializedName("created_at") private val createdAt: Long,
        @SerializedName("updated_at") private val updatedAt: Long) : BoardColumnItem {

    override fun getUpdatedAt(): Long {
        return updatedAt
    }

    override fun getCreatedAt(): Long {
        return createdAt
    }

    override fun getUuid(): String {
        return uuid
    }

    /**
     * Nullable, because next_uuid may be null or absent in the JSON.
     */
    override fun getNextUuid(): String? {
        return nextUuid
    }
}
