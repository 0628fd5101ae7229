/*
 * Parcelable tag entity whose SyncableEntity members are answered from its own fields.
 * writeToParcel and CollabTagCreator move it across a Parcel, and the creator must read the fields
 * in exactly the order writeToParcel writes them.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class CollabTag2(
    override val uuid: String,
    val nextUuid: String?,
    override val title: String,
    override val color: String,
    val autoSave: Boolean,
    override val createdAt: Long,
    override val updatedAt: Long,
    val sortType: SortType,
    val position: Int = 0
) : SyncableEntity, Parcelable {
    /**
     * Sync state is reported straight from the autoSave flag.
     */
    override val isSynced: Boolean
        get() = autoSave
    override val name: String?
        get() = nextUuid
    override fun nextItemUuid(): String? = nextUuid
    override val config: SortType
        get() = sortType

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CollabTag(uuid=$uuid, nextUuid=$nextUuid, title=$title, color=$color, autoSave=$autoSave" +
            ", createdAt=$createdAt, updatedAt=$updatedAt, sortType=$sortType, position=$position)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(nextUuid)
        dest.writeString(title)
        dest.writeString(color)
        // The Boolean goes over as 1 or 0, and the creator turns any non-zero int back into true.
        dest.writeInt(if (autoSave) 1 else 0)
        dest.writeLong(createdAt)
        dest.writeLong(updatedAt)
        // The enum travels as its constant name, so SortType.valueOf on the reading side throws
        // IllegalArgumentException for a name with no matching constant.
        dest.writeString(sortType.name)
        dest.writeInt(position)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollabTag2> = CollabTagCreator()
    }

    class CollabTagCreator : Parcelable.Creator<CollabTag2> {
        override fun createFromParcel(parcel: Parcel): CollabTag2 {
            // Reads in the same sequence as writeToParcel; the !! on uuid, title, color and sort
            // type throws NullPointerException if a null string was written, while nextUuid may
            // come back null.
            return CollabTag2(
                uuid = parcel.readString()!!,
                nextUuid = parcel.readString(),
                title = parcel.readString()!!,
                color = parcel.readString()!!,
                autoSave = parcel.readInt() != 0,
                createdAt = parcel.readLong(),
                updatedAt = parcel.readLong(),
                sortType = SortType.valueOf(parcel.readString()!!),
                position = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CollabTag2?> {
            return arrayOfNulls(size)
        }
    }
}
