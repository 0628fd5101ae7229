package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * The value a contact holds for one custom field; value is null while nothing is entered.
 */
data class ContactEntry(
    val customField: CustomField3,
    val value: String?,
    val contactUuid: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /** The field is written inline first, then value and contactUuid. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        customField.writeToParcel(parcel, flags)
        parcel.writeString(value)
        parcel.writeString(contactUuid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactEntry> = object : Parcelable.Creator<ContactEntry> {
            override fun createFromParcel(parcel: Parcel): ContactEntry = ContactEntry(
                CustomField3.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<ContactEntry?> = arrayOfNulls(size)
        }
    }
}
