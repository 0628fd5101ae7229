/*
 * Holds one board column as read by Gson, with an optional link to the next column's uuid; every
 * field has a default for absent data.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class BoardColumnDC(
    @SerializedName("uuid") override val uuid: String = "",
    @SerializedName("next_uuid") override val nextUuid: String? = null,
    @SerializedName("title") val title: String = "",
    @SerializedName("color") val color: String = "",
    @SerializedName("created_at") override val createdAt: Long = 0,
    @SerializedName("updated_at") override val updatedAt: Long = 0,
) : BoardColumnItem
