/*
 * Gson model of one organization member with type, title, name, bio and image. Every field is a
 * nullable string, so absent JSON keys stay null.
 */
package ai.sync.fullreport.organization.entities.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DCMember(
    @SerializedName("type") val type: String?,
    @SerializedName("uuid1") val uuid1: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("bio") val bio: String?,
    @SerializedName("image") val image: String?
) : Serializable
