/*
 * Gson model holding a social network type and a URL. SerializedName fixes the JSON keys "type"
 * and "url", so renaming the properties keeps the JSON format.
 */
package unnamed

import ai.sync.calls.businesscard.data.local.model.dto.SocialNetworkTypeDTO
import com.google.gson.annotations.SerializedName

data class SocialNetworkDTO(
    @SerializedName("type")
    val type: SocialNetworkTypeDTO,
    @SerializedName("url")
    val url: String,
) {

    override fun toString(): String {
        return "SocialNetworkDTO(type=$type, url=$url)"
    }
}
