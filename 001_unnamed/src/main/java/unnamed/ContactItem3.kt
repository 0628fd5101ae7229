/*
 * Contract for a contact entry on a board. It exposes identity, workspace and assignment ids,
 * display and job text, spam signals, tags, notes, an optional task, hidden and archived flags,
 * and last-call and board-creation details.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import android.os.Parcelable
import com.woxthebox.draglistview.CopyableDragItem

/**
 * Combines the selection contract, the drag library's copy contract and Android parceling, so
 * every implementer must also support all three.
 */
interface ContactItem3 : SelectableItem3, CopyableDragItem, Parcelable {
    override val contactUuid: String
    val contactWorkspaceId: String?
    val contactAssignedToId: String?
    override val uuid: String
    val contact: Contact?
    val contactExtendedData: ContactExtendedData?
    override val displayName: String
    val name: String
    val thumbnailUrl: String
    val callerIconState: IconState
    val jobTitle: String
    val job: String
    val isBigSpammer: Boolean
    val spamReportCount: Int
    override val normalizedPhone: String
    val tags: List<Tag>
    val notes: List<ContactRecord>
    val task: Task2?
    val isDoNotShowContact: Boolean
    val isArchivedContact: Boolean
    override val email: String?
    override val itemType: ItemType
    val label: String?
    override val lastCallSimSubscriptionId: Int?
    val lastCallDate: Long?
    val boardItemCreatedAt: Long?
    val assignedTo: ItemAssignedTo?
}
