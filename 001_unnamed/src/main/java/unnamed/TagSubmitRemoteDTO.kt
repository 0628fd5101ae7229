/*
 * Gson payload pairing a nullable item type and id with a list of tags.
 */
package unnamed

import com.google.gson.annotations.SerializedName

@JvmSuppressWildcards
data class TagSubmitRemoteDTO(
    @SerializedName("item_type")
    val itemType: String?,

    @SerializedName("item_id")
    val itemId: String?,

    @SerializedName("tags")
    val tags: List<TagRemoteDTO>,
)
