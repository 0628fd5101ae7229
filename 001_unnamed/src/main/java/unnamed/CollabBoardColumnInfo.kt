/*
 * Holds one collaboration board column and carries it across an Android Parcel. It also implements
 * SyncableEntity by mapping isSynced to autoSave, name to nextUuid and config to sortType.
 * writeToParcel and CREATOR must handle the fields in the same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class CollabBoardColumnInfo(
    override val uuid: String,
    val nextUuid: String?,
    override val title: String,
    override val color: String,
    val sortType: SortType,
    override val createdAt: Long,
    override val updatedAt: Long,
    val autoSave: Boolean
) : SyncableEntity {

    override val isSynced: Boolean
        get() = autoSave
    override val name: String?
        get() = nextUuid
    override val config: SortType
        get() = sortType

    override fun nextItemUuid(): String? = nextUuid

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(nextUuid)
        dest.writeString(title)
        dest.writeString(color)
        // The enum is stored by its constant name and read back with valueOf, so renaming a
        // constant breaks reading of older parcels.
        dest.writeString(sortType.name)
        dest.writeLong(createdAt)
        dest.writeLong(updatedAt)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (autoSave) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CollabBoardColumnInfo> {
        /**
         * Reads fields in exactly the order they were written. The !! calls require uuid, title,
         * color and the sort name to be non-null, while nextUuid may be null.
         */
        override fun createFromParcel(parcel: Parcel) = CollabBoardColumnInfo(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            SortType.valueOf(parcel.readString()!!),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<CollabBoardColumnInfo?>(size)
    }
}
