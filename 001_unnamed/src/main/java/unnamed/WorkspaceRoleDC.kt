package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A member role of a workspace with the names of the permissions it grants.
 */
data class WorkspaceRoleDC(
    @SerializedName("name") val name: String,
    @SerializedName("permissions") val permissions: List<String>
)
