/*
 * A request body that carries only the file's MIME type, which Gson writes as mime_type.
 */
package ai.sync.calls.amazon.file

import com.google.gson.annotations.SerializedName

data class GetUploadFileRequest (
    @SerializedName("mime_type")
    val mimeType: String
)
