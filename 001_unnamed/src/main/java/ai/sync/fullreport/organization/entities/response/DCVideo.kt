/*
 * Holds one video entry deserialized by Gson; service_type lands in videoHost, posted_on in date
 * and the channel keys in channelTitle and channelImage, and all may be null.
 */
package ai.sync.fullreport.organization.entities.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DCVideo (
        @SerializedName("title") val title: String?,
        @SerializedName("service_type") val videoHost: String?,
        @SerializedName("url") val url: String?,
        @SerializedName("image") val image: String?,
        @SerializedName("posted_on") val date: String?,
        @SerializedName("channel_name") val channelTitle: String?,
        @SerializedName("channel_image") val channelImage: String?
):Serializable
