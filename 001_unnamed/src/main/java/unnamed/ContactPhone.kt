/*
 * Holds a phone number for a contact and writes it to a Parcel by hand as two strings.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class ContactPhone(val contactUuid: String, val phone: String): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contactUuid)
        dest.writeString(phone)
    }
    companion object {
        @JvmField
        val CREATOR = ContactPhoneCreator()

        class ContactPhoneCreator : Parcelable.Creator<ContactPhone> {
            override fun createFromParcel(parcel: Parcel): ContactPhone {
                // Reads in the same order as writeToParcel; a null string throws here, so both
                // fields must have been written.
                return ContactPhone(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ContactPhone?> {
                return arrayOfNulls(size)
            }
        }
    }
}
