/*
 * Holds one board column's fields as an immutable value and maps them onto the SyncableEntity
 * contract. autoSave is exposed as isSynced, nextUuid as both name and nextItemUuid, and sortType
 * as config. The class also writes itself to an Android Parcel in a fixed field order, which the
 * Parcel constructor reads back in the same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class CollabTagBoardColumnInfo(
    override val uuid: String,
    val nextUuid: String?,
    override val title: String,
    override val color: String,
    val autoSave: Boolean,
    val sortType: SortType,
    override val createdAt: Long,
    override val updatedAt: Long,
) : SyncableEntity, Parcelable {

    override val isSynced: Boolean
        get() = autoSave
    override val name: String?
        get() = nextUuid
    override val config: SortType
        get() = sortType

    override fun nextItemUuid(): String? = nextUuid

    /**
     * Reads fields in exactly the order writeToParcel writes them. uuid, title and color must be
     * non-null, and the stored sort name must match a SortType constant, or the read throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        SortType.valueOf(parcel.readString()!!),
        parcel.readLong(),
        parcel.readLong(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(nextUuid)
        parcel.writeString(title)
        parcel.writeString(color)
        // The boolean travels as an int, and any nonzero value reads back as true.
        parcel.writeInt(if (autoSave) 1 else 0)
        parcel.writeString(sortType.name)
        parcel.writeLong(createdAt)
        parcel.writeLong(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CollabTagBoardColumnInfo> {
        override fun createFromParcel(parcel: Parcel): CollabTagBoardColumnInfo {
            return CollabTagBoardColumnInfo(parcel)
        }

        override fun newArray(size: Int): Array<CollabTagBoardColumnInfo?> {
            return arrayOfNulls(size)
        }
    }
}
