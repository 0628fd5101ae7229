/*
 * Gson-mapped board settings: the column tag groups plus a nullable popularity-sort flag.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class BoardSettingsDto(
    @SerializedName("columns") val columns: List<TagGroupDTO>,
    @SerializedName("sort_tag_by_popularity") private val sortTagByPopularity: Boolean?,
)
