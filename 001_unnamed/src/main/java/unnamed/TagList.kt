/*
 * Parcelable wrapper around a list of SelectableTag, written as the element count followed by each
 * tag in order. EMPTY is a shared instance with no tags.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class TagList(
    val tags: List<SelectableTag>
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(tags.size)
        tags.forEach { dest.writeParcelable(it, flags) }
    }
    companion object {
        val EMPTY = TagList(emptyList())
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagList> {
            override fun createFromParcel(parcel: Parcel): TagList {
                val size = parcel.readInt()
                // Reads exactly the written count of entries in write order, using this class's
                // loader; readParcelable returns nullable values, so the list is cast.
                val tags = MutableList(size) { parcel.readParcelable<SelectableTag>(TagList::class.java.classLoader) }
                return TagList(tags as List<SelectableTag>)
            }
            override fun newArray(size: Int): Array<TagList?> = arrayOfNulls(size)
        }
    }
}
