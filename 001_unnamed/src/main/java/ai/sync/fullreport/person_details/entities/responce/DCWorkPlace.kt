/*
 * Gson-mapped, Serializable workplace record with title, company name, image, company id and
 * industry, all nullable.
 */
package ai.sync.fullreport.person_details.entities.responce

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DCWorkPlace (
    @SerializedName("expiry_time")
    val expiryTime: Long,
    @SerializedName("title")
    val title: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("company_id")
    val companyId: String?,
    @SerializedName("industry")
    val industry: String?
) : Serializable
