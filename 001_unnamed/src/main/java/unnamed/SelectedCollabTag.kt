/*
 * Parcelable snapshot of a tag with a selection flag, with its fields mapped onto SyncableEntity.
 * writeToParcel and Creator must keep the same field order. Booleans travel as 1 or 0 ints, and
 * sortType travels as its enum name.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class SelectedCollabTag(
    override val uuid: String,
    override val title: String,
    override val color: String,
    val autoSave: Boolean,
    val sortType: SortType,
    val nextUuid: String?,
    override val createdAt: Long,
    override val updatedAt: Long,
    val isSelected: Boolean
) : SyncableEntity {

    /**
     * isSynced reports the stored autoSave flag.
     */
    override val isSynced: Boolean
        get() = autoSave

    /**
     * name returns nextUuid, the same value that nextItemUuid returns.
     */
    override val name: String?
        get() = nextUuid

    override val config: SortType?
        get() = sortType

    override fun nextItemUuid(): String? = nextUuid

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(title)
        dest.writeString(color)
        dest.writeInt(if (autoSave) 1 else 0)
        dest.writeString(sortType.name)
        // writeString accepts null, so a null nextUuid comes back as null after the round trip.
        dest.writeString(nextUuid)
        dest.writeLong(createdAt)
        dest.writeLong(updatedAt)
        dest.writeInt(if (isSelected) 1 else 0)
    }

    class Creator : Parcelable.Creator<SelectedCollabTag> {
        /**
         * Reads must follow the write order field for field; any shift would misassign every later
         * value. The three leading strings and sortType are asserted non-null, so a null in any of
         * them throws.
         */
        override fun createFromParcel(parcel: Parcel): SelectedCollabTag {
            return SelectedCollabTag(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                SortType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SelectedCollabTag?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, where the Parcelable framework looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedCollabTag> = Creator()
    }
}
