/*
 * Parcelable arguments for a call info screen. By default it opens on ACTIVITY, with ACTIVITY,
 * INFO and FULL_REPORT available as tabs.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CallInfoArgs(
    val callUuid: String,
    val contactUuid: String,
    val contactWorkspaceId: String?,
    val phone: String,
    val selectedTab: CallInfoTab = CallInfoTab.ACTIVITY,
    val availableTabs: List<CallInfoTab> = listOf(CallInfoTab.ACTIVITY, CallInfoTab.INFO, CallInfoTab.FULL_REPORT),
) : Parcelable
