/*
 * Gson-mapped remote board payload that holds an optional column list read from the "columns" key.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class BoardRemoteDTO(
    @SerializedName("columns")
    private val columns: List<BoardColumnRemoteDTO>?,
)
