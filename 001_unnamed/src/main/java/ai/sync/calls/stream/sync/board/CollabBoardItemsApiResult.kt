/*
 * Gson-mapped server response carrying one board item, exposing status and result through
 * ApiResponse and the message as its error text.
 */
package ai.sync.calls.stream.sync.board

import com.google.gson.annotations.SerializedName

import unnamed.ApiResponse
import unnamed.CollabBoardItemDc

data class CollabBoardItemsApiResult(
    @SerializedName("item_uuid") val itemUuid: String?,
    @SerializedName("status") override val status: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("result") override val result: CollabBoardItemDc?
): ApiResponse<CollabBoardItemDc> {
    /**
     * Returns message as-is, whatever status holds.
     */
    override val errorMessage: String?
        get() = message
}
