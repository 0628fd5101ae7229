/*
 * Makes a list of ContactEntry values Parcelable by writing the entry count and then each entry in
 * order; createFromParcel reads them back the same way.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class CustomFieldValuesList(val values: List<ContactEntry>) : Parcelable {
    override fun describeContents(): Int {
        return 0 // Return 0 as there are no file descriptors
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(values.size)
        values.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CustomFieldValuesList> {
        override fun createFromParcel(parcel: Parcel): CustomFieldValuesList {
            // The count must be read first: a count of 3 reads three entries, and 0 gives an empty
            // list.
            val size = parcel.readInt()
            val values = ArrayList<ContactEntry>(size)
            repeat(size) {
                values += ContactEntry.CREATOR.createFromParcel(parcel)
            }
            return CustomFieldValuesList(values)
        }

        override fun newArray(size: Int): Array<CustomFieldValuesList?> {
            return arrayOfNulls(size)
        }
    }
}
