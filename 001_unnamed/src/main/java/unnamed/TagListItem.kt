/*
 * A tag paired with a usage count and a selection flag, exposing the tag's SyncableEntity members
 * by delegation. Only the tag and the count are parcelled, so isSelected is always false after a
 * parcel round trip. copyWithSelection returns a copy that differs only in the flag.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class TagListItem(override val tag: SyncableEntity,
                       override val count: Int = 0,
                       override val isSelected: Boolean = false)
    : SyncableEntity by tag,
      TaggedCountable {
    /**
     * The !! throws if the parcel holds a null tag; the selection flag is not read and is reset to
     * false.
     */
    constructor(parcel: Parcel) : this(parcel.readParcelable<SyncableEntity>(SyncableEntity::class.java.classLoader)!!,
                                       parcel.readInt(),
                                       false)
    override fun copyWithSelection(isSelected: Boolean): TaggedCountable = copy(isSelected = isSelected)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(tag, flags)
        parcel.writeInt(count)
    }
    override fun describeContents(): Int = 0
    companion object CREATOR : Parcelable.Creator<TagListItem> {
        override fun createFromParcel(parcel: Parcel): TagListItem {
            return TagListItem(parcel)
        }
        override fun newArray(size: Int): Array<TagListItem?> {
            return arrayOfNulls(size)
        }
    }
}
