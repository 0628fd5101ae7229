package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One page of the stream's updates for a sync type: its items and the token to ask for the next
 * page with.
 */
data class UpdatesResponse(
    @SerializedName("items")
    val items: List<StreamItemDc>,
    @SerializedName("update_token")
    val nextToken: String
)
