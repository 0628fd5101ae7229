/*
 * Gson model of a task API response carrying an item uuid, a status, an optional message and a
 * nullable TaskDc.
 */
package ai.sync.calls.task.remote

import com.google.gson.annotations.SerializedName
import unnamed.ApiResponse
import unnamed.TaskDc

data class TaskRemoteDTOResponseDTO(
    @SerializedName("item_uuid") val itemUuid: String,
    @SerializedName("status") override val status: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("result") override val result: TaskDc?
) : ApiResponse<TaskDc> {
    /**
     * Returns the server's message field, so it is null when the response has no message.
     */
    override val errorMessage: String?
        get() = message
}
