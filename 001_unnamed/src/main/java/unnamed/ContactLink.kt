package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Points a screen at one contact, with the workspace the contact belongs to (null: the active
 * one).
 */
data class ContactLink(
    val contactUuid: String,
    val workspaceId: String? = null
) : Parcelable {

    val contactWorkspaceId: String?
        get() = workspaceId

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contactUuid)
        parcel.writeString(workspaceId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactLink> = object : Parcelable.Creator<ContactLink> {
            override fun createFromParcel(parcel: Parcel): ContactLink =
                ContactLink(parcel.readString()!!, parcel.readString())

            override fun newArray(size: Int): Array<ContactLink?> = arrayOfNulls(size)
        }
    }
}
