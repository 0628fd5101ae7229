/*
 * Holds one news item read from JSON by Gson, each property bound to the key in its annotation;
 * og_image lands in image and og_title in site, and every field may be null.
 */
package ai.sync.fullreport.organization.entities.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DCNews(
        @SerializedName("title") val title: String?,
        @SerializedName("author") val author: String?,
        @SerializedName("posted_on") val postedOn: String?,
        @SerializedName("url") val url: String?,
        @SerializedName("og_image") val image: String?,
        @SerializedName("og_title") val site: String?,
        @SerializedName("subtitle") val subTitle: String?,
        @SerializedName("highlighted_words") val highlightedWords: String?
):Serializable
