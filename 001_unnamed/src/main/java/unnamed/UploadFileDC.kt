/*
 * A Gson payload that pairs an uploaded file's id with its column descriptors.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class UploadFileDC(
    @SerializedName("file_id") val fileId: String,
    @SerializedName("columns") val columns: List<ColumnDescriptor>
)
