/*
 * Holds a tag board's id, workspace id and order sync status, exposes the id as its uuid and the
 * workspace id as its label, and writes and reads the three fields to a parcel by hand.
 */
package unnamed

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class CollabTagBoardInfo(
    override val id: Int,
    private val workspaceId: String,
    private val orderSyncStatus: SyncStatus,
) : IdentifiedItem, Parcelable, HasUuidAndType {
    override val uuid: String = id.toString()
    override val type: EntityType = EntityType.TAG_BOARD_ORDER
    override fun getLabel(): String = workspaceId

    /**
     * Set once at construction from orderSyncStatus, so it matches that value.
     */
    override val syncStatus: SyncStatus = resolveOrderSyncStatus()

    fun resolveOrderSyncStatus() = orderSyncStatus

    companion object CREATOR : Parcelable.Creator<CollabTagBoardInfo> {
        /**
         * Reads in the order writeToParcel writes: id, workspace id, then the status; a null
         * string throws here.
         */
        override fun createFromParcel(parcel: Parcel): CollabTagBoardInfo {
            return CollabTagBoardInfo(
                parcel.readInt(),
                parcel.readString()!!,
                parcelableCreator<SyncStatus>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<CollabTagBoardInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(workspaceId)
        orderSyncStatus.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
