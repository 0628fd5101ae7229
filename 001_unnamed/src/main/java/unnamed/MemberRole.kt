package unnamed

import androidx.annotation.StringRes
import com.tormetia.leader.R

/** A team member's role in a workspace, as the backend names it, with its title on screen. */
enum class MemberRole(val value: String, @StringRes val titleRes: Int) {
    OWNER("owner", R.string.member_role_owner),
    ADMIN("admin", R.string.member_role_admin),
    TEAM_MEMBER("team_member", R.string.member_role_team_member);

    companion object {
        /** Null for a role this app does not know. */
        fun fromValue(value: String?): MemberRole? = entries.firstOrNull { it.value == value }

        /** The roles a member can be given; there is only one owner. */
        fun selectableRoles(): List<MemberRole> = listOf(ADMIN, TEAM_MEMBER)
    }
}
