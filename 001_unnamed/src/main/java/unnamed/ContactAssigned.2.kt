package unnamed

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class ContactAssigned(val contact: Contact, val assignedMember: ItemAssignedTo) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Read order in createFromParcel must match this: contact first, then assignedMember.
        contact.writeToParcel(dest, flags)
        assignedMember.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ContactAssigned> {
        override fun createFromParcel(parcel: Parcel): ContactAssigned {
            return ContactAssigned(
                Contact.CREATOR.createFromParcel(parcel),
                parcelableCreator<ItemAssignedTo>().createFromParcel(parcel)
            )
        }

        /**
         * The slots start out null.
         */
        override fun newArray(size: Int): Array<ContactAssigned?> = arrayOfNulls(size)
    }
}
