/*
 * Carries one contact's meeting details across Android components as a Parcelable. Fields are
 * written and read back in the same fixed order, and the non-null ones use !! on read.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class ContactMeetingInfo(
    val contactUuid: String,
    val contactName: String,
    val email: String?,
    val phone: String,
    val jobTitle: String?,
    val photoUri: String?
) : Parcelable {
    /**
     * Reads must follow the exact order of writeToParcel, or values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contactUuid)
        dest.writeString(contactName)
        dest.writeString(email)
        dest.writeString(phone)
        dest.writeString(jobTitle)
        dest.writeString(photoUri)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Android looks up the creator through the static CREATOR field, which this named companion
     * supplies.
     */
    companion object CREATOR : Parcelable.Creator<ContactMeetingInfo> {
        override fun createFromParcel(parcel: Parcel) = ContactMeetingInfo(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ContactMeetingInfo>(size)
    }
}
