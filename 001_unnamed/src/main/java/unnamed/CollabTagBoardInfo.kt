package unnamed

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class CollabTagBoardInfo(
    private val id: Int,
    private val workspaceId: String,
    private val orderSyncStatus: SyncStatus,
) : IdentifiedItem, Parcelable, HasUuidAndType {
    /**
     * Derived from id, e.g. id 42 gives uuid "42".
     */
    override val uuid: String = id.toString()
    override val type: EntityType = EntityType.TAG_BOARD_ORDER
    override val label3: String
        get() = workspaceId

    private val syncStatus = resolveOrderSyncStatus()

    fun resolveOrderSyncStatus() = orderSyncStatus

    override fun getSyncStatus(): SyncStatus = syncStatus

    companion object CREATOR : Parcelable.Creator<CollabTagBoardInfo> {
        /**
         * Reads must follow writeToParcel order: int, string, then SyncStatus.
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

    override fun getId(): Int {
        return id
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
