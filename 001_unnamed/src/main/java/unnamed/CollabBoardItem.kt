/*
 * Holds one board item placed in a column and tied to a contact, and writes it to and reads it
 * from an Android Parcel by hand. The CREATOR reader must take fields in exactly the order
 * writeToParcel writes them. Only nextUuid may come back null; the other strings are forced
 * non-null with !!.
 */
package unnamed

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class CollabBoardItem(
    override val uuid: String,
    override val nextUuid: String?,
    val columnUuid: String,
    val contactUuid: String,
    override val createdAt: Long,
    override val updatedAt: Long,
    override val syncStatus: SyncStatus,
) : CombinedSource, HasUuidAndType, BoardColumnItem, Parcelable {

    /**
     * This is fixed for every instance and is never written to the parcel, so nothing reads it
     * back.
     */
    override val type = EntityType.BOARD_ITEM

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CollabBoardItem> {
            override fun createFromParcel(parcel: Parcel) = CollabBoardItem(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcelableCreator<SyncStatus>().createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<CollabBoardItem?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(uuid)
        writeString(nextUuid)
        writeString(columnUuid)
        writeString(contactUuid)
        writeLong(createdAt)
        writeLong(updatedAt)
        // SyncStatus writes itself last and is read back last by its parcelize creator, so it must
        // stay at the end of both sequences.
        syncStatus.writeToParcel(this, flags)
    }
}
