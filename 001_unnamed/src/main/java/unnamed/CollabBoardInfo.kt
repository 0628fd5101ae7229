/*
 * Holds a board order entry made of an integer id, a workspace id and a sync status, and presents
 * it through the item, contact-state and Parcelable contracts it implements. Parceling is written
 * by hand, so writeToParcel and the private creator must handle the same fields in the same order.
 */
package unnamed

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

class CollabBoardInfo(
    override val id: Int,
    val workspaceId: String,
    val orderSyncStatus: SyncStatus,
) : IdentifiedItem, Parcelable, ContactState {

    override fun getLabel(): String = workspaceId

    override val uuid: String = id.toString()

    override val state: SyncStatus
        get() = orderSyncStatus
    /**
     * Taken once from state at construction, and state returns orderSyncStatus, so both always
     * hold the same value.
     */
    override val syncStatus: SyncStatus = state

    override val type: EntityType = EntityType.BOARD_ORDER

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(workspaceId)
        orderSyncStatus.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollabBoardInfo> = CollabBoardInfoCreator()
    }

    private class CollabBoardInfoCreator : Parcelable.Creator<CollabBoardInfo> {
        override fun createFromParcel(parcel: Parcel): CollabBoardInfo {
            // Reads id, then workspaceId, then the status, matching the order in writeToParcel; a
            // null workspace string throws here.
            return CollabBoardInfo(parcel.readInt(), parcel.readString()!!, parcelableCreator<SyncStatus>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CollabBoardInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CollabBoardInfo) return false

        if (id != other.id) return false
        if (workspaceId != other.workspaceId) return false
        if (orderSyncStatus != other.orderSyncStatus) return false

        return true
    }

    /**
     * Combines the same three fields that equals compares, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + workspaceId.hashCode()
        result = 31 * result + orderSyncStatus.hashCode()
        return result
    }

    override fun toString(): String {
        return "CollabBoardInfo(id=$id, workspaceId=$workspaceId, orderSyncStatus=$orderSyncStatus)"
    }

}
