/*
 * A Gson model of the upload reply. It holds the file's identifiers and URLs plus a nested
 * PostFileParams with the form fields.
 */
package ai.sync.calls.amazon.file

import com.google.gson.annotations.SerializedName

data class GetUploadUrlFileResponse (
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("filename")
    val fileName: String,
    @SerializedName("post_url")
    val postUrl: String,
    @SerializedName("file_url")
    val fileUrl: String,
    @SerializedName("post_params")
    val postParams: PostFileParams
)
