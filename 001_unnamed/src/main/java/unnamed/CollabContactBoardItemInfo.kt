/*
 * Holds one board item that places a contact in a column, with a pointer to the next item,
 * timestamps and sync status, and flattens it to and from an Android Parcel by hand.
 */
package unnamed

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class CollabContactBoardItemInfo(
    override val uuid: String,
    override val nextUuid: String?,
    override val columnUuid: String,
    override val contactUuid: String,
    override val createdAt: Long,
    override val updatedAt: Long,
    override val syncStatus: SyncStatus2,
) : CollabItem, Parcelable {

    /**
     * Fixed for every instance, so it is never written to the parcel and comes back on its own
     * after reading.
     */
    override val type: EntityType = EntityType.BOARD_ITEM

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel; nextUuid is the only
     * string written that may be null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(uuid)
        writeString(nextUuid)
        writeString(columnUuid)
        writeString(contactUuid)
        writeLong(createdAt)
        writeLong(updatedAt)
        syncStatus.writeToParcel(this, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollabContactBoardItemInfo> = object : Parcelable.Creator<CollabContactBoardItemInfo> {
            // Reads fields in write order; the non-null asserts throw if a required string comes
            // back null, and the status is read through parcelableCreator.
            override fun createFromParcel(source: Parcel) = CollabContactBoardItemInfo(
                source.readString()!!,
                source.readString(),
                source.readString()!!,
                source.readString()!!,
                source.readLong(),
                source.readLong(),
                parcelableCreator<SyncStatus2>().createFromParcel(source)
            )

            override fun newArray(size: Int) = arrayOfNulls<CollabContactBoardItemInfo>(size)
        }
    }
}
