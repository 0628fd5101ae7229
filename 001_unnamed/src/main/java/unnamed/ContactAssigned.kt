/*
 * Pairs a contact with its assigned team member in two forms: a data-layer pair with an optional
 * member, and a parcelable domain pair. The parcelable form writes the contact and then the
 * assignee into the same parcel. Its creator reads them back in that order, so the two sides must
 * change together.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO
import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ContactAssigned(val contact: ContactDTO, val assignedMember: TeamMemberDTO?) {
    override fun toString(): String {
        return "ContactAssignedDTO(contact=$contact, assignedMember=$assignedMember)"
    }
}

/**
 * The same pair for the domain's contact and its assignee, parcelable.
 */
data class ContactAssignedItem(val contact: Contact, val assignedMember: ItemAssignedTo) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The contact goes first and the assignee follows directly, with no length or marker
        // between them.
        contact.writeToParcel(dest, flags)
        assignedMember.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ContactAssignedItem> {
        /**
         * This reads the contact with its own creator, then the assignee with the
         * Parcelize-generated creator, which mirrors the write order.
         */
        override fun createFromParcel(parcel: Parcel): ContactAssignedItem {
            return ContactAssignedItem(
                Contact.CREATOR.createFromParcel(parcel),
                parcelableCreator<ItemAssignedTo>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ContactAssignedItem?> = arrayOfNulls(size)
    }
}
