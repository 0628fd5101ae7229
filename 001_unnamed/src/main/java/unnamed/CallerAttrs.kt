package unnamed

import com.google.gson.annotations.SerializedName

/** The attributes the user set on a caller; a field missing from the JSON stays null. */
data class CallerAttrs(
    @SerializedName("name") val name: String? = null,
    @SerializedName("job_title") val jobTitle: String? = null,
    @SerializedName("company") val company: String? = null,
    @SerializedName("is_personal") val isPersonal: Boolean? = null,
    @SerializedName("is_archived") val isArchived: Boolean? = null,
    @SerializedName("not_sync") val isAttrNotSync: Boolean? = null
)
