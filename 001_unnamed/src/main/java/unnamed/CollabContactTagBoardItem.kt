/*
 * A Parcelable board item that links a contact to an assigned team member inside a column, with a
 * hand-written Parcel codec. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order: three strings, the contact, the member, two longs, then the sync status.
 */
package unnamed

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class CollabContactTagBoardItem(
    override val uuid: String,
    override val nextUuid: String?,
    override val columnUuid: String,

    val contact: Contact,
    val assigned: TeamMember,
    override val createdAt: Long,
    override val updatedAt: Long,
    override val syncStatus: SyncStatus,
) : CollabItem, Parcelable {

    /**
     * Derived from the embedded contact rather than passed in, so it always matches that contact.
     */
    override val contactUuid: String = contact.uuid

    /**
     * Fixed for every instance of this class.
     */
    override val type: EntityType = EntityType.TAG_BOARD_ITEM

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(nextUuid)
        parcel.writeString(columnUuid)
        contact.writeToParcel(parcel, flags)
        assigned.writeToParcel(parcel, flags)
        parcel.writeLong(createdAt)
        parcel.writeLong(updatedAt)
        syncStatus.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CollabContactTagBoardItem> {
        /**
         * Reads the fields in exactly the order writeToParcel writes them. Because of !!, a parcel
         * with null at uuid or columnUuid throws here.
         */
        override fun createFromParcel(parcel: Parcel): CollabContactTagBoardItem {
            return CollabContactTagBoardItem(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                Contact.CREATOR.createFromParcel(parcel),
                TeamMember.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readLong(),
                parcelableCreator<SyncStatus>().createFromParcel(parcel)
            )
        }

        /**
         * Returns an array whose slots are all null.
         */
        override fun newArray(size: Int): Array<CollabContactTagBoardItem?> {
            return arrayOfNulls(size)
        }
    }

}
