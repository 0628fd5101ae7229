/*
 * Gson-mapped board column item whose SerializedName keys give the snake_case JSON fields.
 * next_uuid may be null, and itemType stays private to this class.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class BoardItemDC(
        @SerializedName("uuid") override val uuid: String,
        @SerializedName("next_uuid") override val nextUuid: String?,
        @SerializedName("item_type") private val itemType: String,
        @SerializedName("item_uuid") val itemUuid: String,
        @SerializedName("column_uuid") val columnUuid: String,
        @SerializedName("created_at") override val createdAt: Long,
        @SerializedName("updated_at") override val updatedAt: Long) : BoardColumnItem
