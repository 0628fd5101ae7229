/*
 * Gson uses the SerializedName keys, such as company_size and updated_at. Only uuid and updatedAt
 * must be present, and the other fields may be null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class WorkspaceUpdateDataDC(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("industry")
    val industry: String?,
    @SerializedName("company_size")
    val companySize: String?,
    @SerializedName("updated_at")
    val updatedAt: Long
)
