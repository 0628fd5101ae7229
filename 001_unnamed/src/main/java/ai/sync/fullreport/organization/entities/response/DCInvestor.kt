/*
 * Gson model of one investor that carries the same uuid1 key as DCMember and the same company_id
 * key as DCAcquisition. Every value is an optional string.
 */
package ai.sync.fullreport.organization.entities.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DCInvestor(
    @SerializedName("type") val type: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("bio") val bio: String?,
    @SerializedName("uuid1") val uuid1: String?,
    @SerializedName("company_id") val companyId: String?
) : Serializable
