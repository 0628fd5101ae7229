/*
 * Holds a tag board column's data and copies it to and from an Android Parcel by hand, field by
 * field. writeToParcel and CREATOR.createFromParcel must keep the same order: uuid, nextUuid,
 * title, color, autoSave, createdAt, updatedAt, sortType, then syncStatus, which writes and reads
 * its own part.
 */
package unnamed

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class CollabTag(
    override val uuid: String,
    override val nextUuid: String?,
    override val title: String,
    override val color: String,
    private val autoSave: Boolean,
    override val createdAt: Long,
    override val updatedAt: Long,
    private val sortType: SortType,
    override val syncStatus: SyncStatus
) : SyncableEntity, HasUuidAndType, BoardColumnItem, Serializable, Parcelable, Tag {

    override val type = EntityType.TAG_BOARD_COLUMN
    override val isSynced: Boolean get() = autoSave
    override val name: String?
        get() {
            return nextUuid
        }

    override val config: SortType
        get() = sortType
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(nextUuid)
        parcel.writeString(title)
        parcel.writeString(color)
        // The flag is written as the int 1 or 0, and reading treats any nonzero value as true.
        parcel.writeInt(if (autoSave) 1 else 0)
        parcel.writeLong(createdAt)
        parcel.writeLong(updatedAt)
        // The enum is stored by its constant name, so reading it back with valueOf throws if the
        // name matches no SortType constant.
        parcel.writeString(sortType.name)
        syncStatus.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<CollabTag> {
        override fun createFromParcel(parcel: Parcel): CollabTag {
            // Each String read with !! throws if the parcel holds null at that spot, because only
            // nextUuid is nullable.
            return CollabTag(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readLong(),
                    SortType.valueOf(parcel.readString()!!),
                    parcelableCreator<SyncStatus>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CollabTag?> = arrayOfNulls(size)
    }
}
