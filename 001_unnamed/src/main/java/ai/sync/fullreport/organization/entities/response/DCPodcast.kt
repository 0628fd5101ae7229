/*
 * Holds one podcast entry deserialized by Gson from the keys in its annotations; posted_on lands
 * in date, og_image and og_title keep their own fields, and any field may be null.
 */
package ai.sync.fullreport.organization.entities.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DCPodcast(
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subTitle: String?,
    @SerializedName("author") val author: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("posted_on") val date: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("og_image") val ogImage: String?,
    @SerializedName("og_title") val ogTitle: String?
): Serializable
