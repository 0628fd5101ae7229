package unnamed

import com.google.gson.annotations.SerializedName

/**
 * What a workspace member's role lets them do: edit boards and contacts, manage members, and see
 * all contacts. Stored and sent as a JSON set of these names.
 */
enum class MemberPermission {
    @SerializedName("edit")
    EDIT,

    @SerializedName("edit_members")
    EDIT_MEMBERS,

    @SerializedName("contact_all")
    CONTACT_ALL,
}
