/*
 * Wraps tag contact items with flags for the empty and assigned states. It parcels the item count,
 * then each item, then both flags.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class TagContactsList(
    val contacts: List<TagContactListItem>,
    val showEmpty: Boolean = contacts.isEmpty(),
    val showAssigned: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(contacts.size)
        contacts.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (showEmpty) 1 else 0)
        parcel.writeInt(if (showAssigned) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagContactsList> = object : Parcelable.Creator<TagContactsList> {
            override fun createFromParcel(parcel: Parcel): TagContactsList =
                TagContactsList(mutableListOf<TagContactListItem>().apply {
                    // The count is read before any item, matching writeToParcel. The two flags are
                    // then read in argument order, showEmpty first.
                    repeat(parcel.readInt()) { add(TagContactListItem.CREATOR.createFromParcel(parcel)) }
                }, parcel.readInt() != 0, parcel.readInt() != 0)

            override fun newArray(size: Int): Array<TagContactsList?> = arrayOfNulls(size)
        }

        val EMPTY = TagContactsList(emptyList())
    }
}
