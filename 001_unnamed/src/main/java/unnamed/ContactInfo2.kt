/*
 * Carries a contact uuid and phone number through Android parcels; the nested creator rebuilds it
 * from the two strings in the order they were written.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * @param contactUuid contact uuid
 * @param phone phone number
 */
data class ContactInfo2(
    val contactUuid: String,
    val phone: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel: uuid first, then phone.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contactUuid)
        dest.writeString(phone)
    }

    override fun toString(): String = "ContactInfo(contactUuid=$contactUuid, phone=$phone)"

    class ContactInfoCreator : Parcelable.Creator<ContactInfo2> {
        override fun createFromParcel(parcel: Parcel): ContactInfo2 =
            ContactInfo2(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(i: Int): Array<ContactInfo2?> = arrayOfNulls(i)
    }

    companion object {
        /**
         * Exposed as a static field because the Android parcel framework looks up CREATOR by
         * reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContactInfo2> = ContactInfoCreator()
    }
}
