/*
 * Board column record serialized by Gson under the snake_case keys given, where nextUuid is the
 * only field allowed to be null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class TagBoardColumnDC(
    @SerializedName("uuid")
    override var uuid: String,
    @SerializedName("next_uuid")
    override var nextUuid: String?,
    @SerializedName("title")
    var title: String,
    @SerializedName("color")
    var color: String,
    @SerializedName("created_at")
    override var createdAt: Long,
    @SerializedName("updated_at")
    override var updatedAt: Long,
) : BoardColumnItem
