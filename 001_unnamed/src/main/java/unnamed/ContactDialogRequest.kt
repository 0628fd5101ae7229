package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import android.os.Parcel
import android.os.Parcelable

/**
 * What the column picker shows for moving one contact: the contact and the columns it can go to.
 * The single-contact counterpart of MoveToStateList.
 */
data class ContactDialogRequest(
    val contact: MoveToContact,
    val columns: List<ParcelableTitled>,
    val fromRow: Int = 0,
    val members: List<TeamMember>? = null,
    val isMoveTo: Boolean = true
) : ContactsViewState {

    override val items: List<ParcelableTitled>
        get() = columns

    override val count: Int
        get() = fromRow

    override val isLoading: Boolean
        get() = contact.isArchived

    /** The title of the dialog: the contact's name. */
    override val workspaceId: String
        get() = contact.displayName

    override val hasMore: Boolean
        get() = isMoveTo

    override val contactPickerState: IconState
        get() = contact.callerIconState

    override val entities: List<TeamMember>
        get() = members ?: emptyList()

    override fun describeContents(): Int = 0

    /** Same order and presence flags as MoveToStateList; CREATOR reads them back alike. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        contact.writeToParcel(parcel, flags)
        parcel.writeInt(columns.size)
        columns.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(fromRow)
        if (members == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(members.size)
            members.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (isMoveTo) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ContactDialogRequest> {
        override fun createFromParcel(parcel: Parcel): ContactDialogRequest {
            val contact = MoveToContact.createFromParcel(parcel)
            val columns = (1..parcel.readInt()).map {
                parcel.readParcelable<ParcelableTitled>(ContactDialogRequest::class.java.classLoader)!!
            }
            val fromRow = parcel.readInt()
            val members = if (parcel.readInt() == 0) null
            else (1..parcel.readInt()).map { TeamMember.createFromParcel(parcel) }
            return ContactDialogRequest(contact, columns, fromRow, members, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ContactDialogRequest?> = arrayOfNulls(size)
    }
}
