/*
 * Parcelable contact email pair; ContactEmailCreator rebuilds it by reading the two strings in the
 * same order writeToParcel writes them.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class ContactEmail(
    val contactUuid: String,
    val email: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contactUuid)
        dest.writeString(email)
    }

    class ContactEmailCreator : Parcelable.Creator<ContactEmail> {
        override fun newArray(size: Int): Array<ContactEmail?> = arrayOfNulls(size)

        /**
         * Both reads are non-null asserted, so a parcel holding a null string throws instead of
         * building the object.
         */
        override fun createFromParcel(source: Parcel): ContactEmail = ContactEmail(
            contactUuid = source.readString()!!,
            email = source.readString()!!
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactEmail> = ContactEmailCreator()
    }
}
