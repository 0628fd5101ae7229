/*
 * Gson model of a board column that maps snake_case JSON keys to its title, position and items.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class BoardColumnRemoteDTO(
    @SerializedName("column_title")
    val columnTitle: String,
    @SerializedName("column_position")
    val columnPosition: Int,
    @SerializedName("board_items")
    val items: List<BoardItemRemoteDTO>
)
