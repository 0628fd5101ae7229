/*
 * Parcelable state of a contacts screen: shown items and their count, loading and paging flags,
 * workspace, picker icon state and team members.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import android.os.Parcelable

interface ContactsViewState : Parcelable {

    val items: List<ParcelableTitled>
    val count: Int
    val isLoading: Boolean
    val workspaceId: String
    val hasMore: Boolean
    val contactPickerState: IconState

    val entities: List<TeamMember>
}
