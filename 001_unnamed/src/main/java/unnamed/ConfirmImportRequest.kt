package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Confirms an uploaded contacts file: the file's id and how each of its columns maps to a contact field.
 */
data class ConfirmImportRequest(
    @SerializedName("file") val file: String,
    @SerializedName("columns") val descriptorList: List<ColumnDescriptor>,
)
