/*
 * Holds a tag group as Gson reads it; every field is private, so only reflection such as Gson's
 * reaches them.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class TagGroupDTO(
    @SerializedName("title")
    private val title: String,
    @SerializedName("color")
    private val color: String,
    @SerializedName("priority")
    private val priority: Int,
    @SerializedName("items")
    private val items: List<ContactPriorityDto>,
)
