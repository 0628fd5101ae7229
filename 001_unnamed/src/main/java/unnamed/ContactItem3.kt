package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import android.os.Parcelable
import com.woxthebox.draglistview.CopyableDragItem

/**
 * Contact row model: selectable, copyable for drag-and-drop lists, and Parcelable so it can be
 * passed in bundles.
 */
interface ContactItem3 : SelectableItem3, CopyableDragItem, Parcelable {
    val contact: Contact?
    val firstName: String
    val lastName: String
    val name: String
    val nickname: String
    val isBlocked: Boolean
    val isFavorite: Boolean
    val jobTitle: String
    val companyName: String
    /**
     * Null here is distinct from an empty list.
     */
    val emails: List<ContactRecord>?
    val phoneNumbers: List<Tag>?
    val socialProfile: Task2?
    val avatar: ContactExtendedData?
    val createdAt: Long?
    val lastUpdatedAt: Long?
    val assignedTo: ItemAssignedTo
    val avatarView: IconState
    val sortOrder: Int
    val label: String
    val isSelected: Boolean
}
