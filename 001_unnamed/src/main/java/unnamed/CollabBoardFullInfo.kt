/*
 * An immutable board record that serves as a TableDefinition, exposes its id and workspace as uuid
 * and label for HasUuidAndType, and round-trips through a Parcel. The CREATOR reads fields in
 * exactly the order writeToParcel writes them, so any field added to one must be added to the
 * other at the same position.
 */
package unnamed

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * Board order entity. uuid is the numeric id as text and the label is workspaceId. The parcel layout
 * is id, workspaceId, sync status, column count, then the columns.
 */
data class CollabBoardFullInfo(
    override val id: Int,
    val workspaceId: String,
    val orderSyncStatus: SyncStatus,
    override val columns: List<BoardColumn2>
) : TableDefinition, Parcelable, HasUuidAndType {
    override val uuid: String
        get() = id.toString()

    override val type: EntityType
        get() = EntityType.BOARD_ORDER

    override fun getLabel(): String = workspaceId

    override val syncStatus: SyncStatus
        get() = orderSyncStatus

    /**
     * Every supplied item is cast to BoardColumn2, so a list with any other TitledColorItem throws
     * ClassCastException instead of being filtered.
     */
    override fun withColumns(columns: List<TitledColorItem>): TableDefinition {
        return copy(columns = columns.map { it as BoardColumn2 })
    }

    companion object CREATOR : Parcelable.Creator<CollabBoardFullInfo> {
        override fun createFromParcel(parcel: Parcel): CollabBoardFullInfo {
            val id = parcel.readInt()
            // A null string in the parcel throws here, so workspaceId is never null after
            // unparcelling.
            val workspaceId = parcel.readString()!!
            // The sync status is read with the parcelize creator but written with its own
            // writeToParcel, so both sides must keep the same layout for SyncStatus.
            val orderSyncStatus = parcelableCreator<SyncStatus>().createFromParcel(parcel)
            // The column count comes first so the loop knows how many BoardColumn2 records follow;
            // with a count of 0 the list is empty.
            val size = parcel.readInt()
            val columns = ArrayList<BoardColumn2>(size)
            for (i in 0 until size) {
                columns.add(BoardColumn2.CREATOR.createFromParcel(parcel))
            }
            return CollabBoardFullInfo(
                id,
                workspaceId,
                orderSyncStatus,
                columns
            )
        }

        override fun newArray(size: Int): Array<CollabBoardFullInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(workspaceId)
        orderSyncStatus.writeToParcel(dest, flags)
        dest.writeInt(columns.size)
        for (column in columns) {
            column.writeToParcel(dest, flags)
        }
    }
}
