package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A workspace as the server sends it; Gson binds each field to its snake_case JSON key.
 */
data class WorkspaceDC(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("name") val name: String?,
    @SerializedName("industry") val industry: String?,
    @SerializedName("company_size") val companySize: String?,
    @SerializedName("is_personal") val isPersonal: Boolean? = null,
    @SerializedName("member_access_all_contacts") val isMemberAccessAllContacts: Boolean? = null,
    @SerializedName("created_at") val createdAt: Long,
    @SerializedName("updated_at") val updatedAt: Long,
    @SerializedName("last_login_at") val lastLoginAt: Long? = null,
    @SerializedName("subscription") val subscription: SubscriptionDc? = null,
    @SerializedName("members") val members: List<MemberDC>? = null,
    @SerializedName("roles") val roles: List<WorkspaceRoleDC>? = null
)
