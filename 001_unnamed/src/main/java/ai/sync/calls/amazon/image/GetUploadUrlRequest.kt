/*
 * Gson request body asking the server for an upload URL for one MIME type.
 */
package ai.sync.calls.amazon.image

import com.google.gson.annotations.SerializedName

data class GetUploadUrlRequest(
    @SerializedName("mime_type")
    val mimeType: String
)
