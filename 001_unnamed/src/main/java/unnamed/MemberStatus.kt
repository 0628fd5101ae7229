package unnamed

import androidx.annotation.StringRes
import com.tormetia.leader.R

/** Where a member's invitation to a workspace stands, as the backend names it. */
enum class MemberStatus(val value: String, @StringRes val titleRes: Int) {
    PENDING("pending", R.string.member_status_pending),
    ACCEPTED("accepted", R.string.member_status_accepted);

    companion object {
        /** Null for a status this app does not know. */
        fun fromValue(value: String?): MemberStatus? = entries.firstOrNull { it.value == value }
    }
}
