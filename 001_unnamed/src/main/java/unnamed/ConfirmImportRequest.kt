package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Confirms an uploaded contacts file: the file's id, how each of its columns maps to a contact field, and the tag and board column the contacts go to.
 */
data class ConfirmImportRequest(
    @SerializedName("file") val file: String,
    @SerializedName("columns") val descriptorList: List<ColumnDescriptor>,
    @SerializedName("tag_name") val tagName: String? = null,
    @SerializedName("board_column_id") val boardColumnId: String? = null,
)
