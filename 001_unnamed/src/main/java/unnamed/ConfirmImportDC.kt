/*
 * Gson payload naming an uploaded file and its column descriptors, with an optional tag and board
 * column, under snake_case JSON keys.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ConfirmImportDC(
    @SerializedName("file_id")
    val fileId: String,
    @SerializedName("columns")
    val columns: List<ColumnDescriptor>,
    @SerializedName("tag_name")
    val tagName: String?,
    @SerializedName("board_column_id")
    val boardColumnId: String?,
)
