/*
 * Moves a contact's uuid, optional workspace id and mode through a Parcel as three strings, which
 * must be read back in the same order they are written.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class ContactMessageListArgs(
    val contactUuid: String,
    val contactWorkspaceId: String?,
    val mode: ContactMode = ContactMode.CONTACT_DETAILS,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    class ContactMessageListArgsCreator : Parcelable.Creator<ContactMessageListArgs> {

        /**
         * A null uuid or mode string fails on !!, and a mode name not in ContactMode makes valueOf
         * throw.
         */
        override fun createFromParcel(parcel: Parcel): ContactMessageListArgs {
            return ContactMessageListArgs(
                parcel.readString()!!, parcel.readString(), ContactMode.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<ContactMessageListArgs?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contactUuid)
        dest.writeString(contactWorkspaceId)
        dest.writeString(mode.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactMessageListArgs> = ContactMessageListArgsCreator()
    }
}
