/*
 * Immutable record placing one contact in one board column, linked to the next item through
 * nextUuid. It is parcelled by hand: writeToParcel and createFromParcel must keep exactly the same
 * field order, with syncStatus last.
 */
package unnamed

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class CollabTagBoardItem(
        override val uuid: String,
        override val nextUuid: String?,
        val columnUuid: String,
        val contactUuid: String,
        override val createdAt: Long,
        override val updatedAt: Long,
        override val syncStatus: SyncStatus
) : HasUuidAndType, BoardColumnItem, CombinedSource, Parcelable {

    /**
     * Fixed for every instance and never written to the parcel.
     */
    override val type: EntityType = EntityType.TAG_BOARD_ITEM

    /**
     * Declared in the body, so equals, hashCode and toString ignore it; copy() recomputes it from
     * the new columnUuid.
     */
    val ownerUuid: String = columnUuid

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(nextUuid)
        parcel.writeString(columnUuid)
        parcel.writeString(contactUuid)
        parcel.writeLong(createdAt)
        parcel.writeLong(updatedAt)
        syncStatus.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<CollabTagBoardItem> {
        override fun createFromParcel(parcel: Parcel): CollabTagBoardItem {
            return CollabTagBoardItem(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcelableCreator<SyncStatus>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CollabTagBoardItem?> {
            return arrayOfNulls(size)
        }
    }
}
