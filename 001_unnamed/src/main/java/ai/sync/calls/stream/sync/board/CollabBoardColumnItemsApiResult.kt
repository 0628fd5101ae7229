/*
 * Gson-mapped server response carrying one board column, exposing status and result through
 * ApiResponse and the message as its error text.
 */
package ai.sync.calls.stream.sync.board

import com.google.gson.annotations.SerializedName

import unnamed.ApiResponse
import unnamed.CollabBoardColumn

data class CollabBoardColumnItemsApiResult(
    @SerializedName("item_uuid") val itemUuid: String?,
    @SerializedName("status") override val status: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("result") override val result: CollabBoardColumn?
): ApiResponse<CollabBoardColumn> {
    /**
     * Returns message as-is, whatever status holds.
     */
    override val errorMessage: String?
        get() = message
}
