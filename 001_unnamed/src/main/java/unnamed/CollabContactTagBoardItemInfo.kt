/*
 * Parcelable record of a contact placed in a tag board column, reported to sync code as a
 * tag-board item. writeToParcel writes the fields in declaration order and the private constructor
 * reads them back in that same order. The sync status is handed off to its own parcel format.
 */
package unnamed

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class CollabContactTagBoardItemInfo(
    override val uuid: String,
    override val nextUuid: String?,
    override val columnUuid: String,
    override val contactUuid: String,
    override val createdAt: Long,
    override val updatedAt: Long,
    override val syncStatus: SyncStatus,
) : CollabItem, Parcelable {
    // Reads the fields in the order written by writeToParcel
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcelableCreator<SyncStatus>().createFromParcel(parcel),
    )

    override val type: EntityType get() = EntityType.TAG_BOARD_ITEM

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        // nextUuid may be null; writeString accepts null, and the constructor reads it without the
        // non-null assertion used for the other three strings.
        dest.writeString(nextUuid)
        dest.writeString(columnUuid)
        dest.writeString(contactUuid)
        dest.writeLong(createdAt)
        dest.writeLong(updatedAt)
        // Must stay last to match the constructor, which decodes it through the SyncStatus parcel
        // creator.
        syncStatus.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CollabContactTagBoardItemInfo> {
            override fun createFromParcel(parcel: Parcel) = CollabContactTagBoardItemInfo(parcel)

            override fun newArray(size: Int): Array<CollabContactTagBoardItemInfo?> = arrayOfNulls(size)
        }
    }
}
