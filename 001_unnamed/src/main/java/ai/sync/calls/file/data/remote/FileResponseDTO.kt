/*
 * Gson maps the JSON keys item_uuid, status, message and result onto this ApiResponse, which
 * exposes the status code and an optional FileRecord result.
 */
package ai.sync.calls.file.data.remote

import com.google.gson.annotations.SerializedName
import unnamed.ApiResponse
import unnamed.FileRecord

data class FileResponseDTO(
    @SerializedName("item_uuid") private val itemUuid: String?,
    @SerializedName("status") override val status: Int,
    @SerializedName("message") private val message: String?,
    @SerializedName("result") override val result: FileRecord?
) : ApiResponse<FileRecord> {

    override val errorMessage: String?
        get() = itemUuid

}
