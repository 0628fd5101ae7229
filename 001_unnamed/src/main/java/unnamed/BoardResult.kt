package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a board order update: the board's new update time and its columns as
 * stored.
 */
data class BoardResult(
    @SerializedName("board") val board: Long,
    @SerializedName("items") val items: List<CollabBoardColumn>
)
