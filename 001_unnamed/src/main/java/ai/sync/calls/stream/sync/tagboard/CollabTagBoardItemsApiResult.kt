/*
 * Holds a tag-board item reply that Gson fills from the item_uuid, status, message and result
 * keys, exposing status and a nullable CollabTagBoardItemDC result through the ApiResponse
 * contract.
 */
package ai.sync.calls.stream.sync.tagboard

import com.google.gson.annotations.SerializedName
import unnamed.ApiResponse
import unnamed.CollabTagBoardItemDC

data class CollabTagBoardItemsApiResult(
  @SerializedName("item_uuid")
  private val itemUuid: String?,
  @SerializedName("status")
  override val status: Int,
  @SerializedName("message")
  private val message: String?,
  @SerializedName("result")
  override val result: CollabTagBoardItemDC?
) : ApiResponse<CollabTagBoardItemDC> {

  override val errorMessage: String?
    get() = itemUuid
}
