package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * A board column as the board's order holds it: its place in the chain, title, colour, sort type
 * and the sync states of its content and of its order. The parcel holds the fields in
 * constructor order.
 */
data class BoardColumn2(
    override val uuid: String,
    override val nextUuid: String?,
    override val title: String,
    override val color: String,
    override val createdAt: Long,
    override val updatedAt: Long,
    val deletedAt: Long?,
    val sortType: String?,
    val columnSyncStatus: SyncStatus,
    val columnOrderSyncStatus: SyncStatus,
    override val version: Int = 0,
) : TitledColorItem, Parcelable {

    override val role: String get() = sortType.orEmpty()
    override val state: SyncStatus get() = columnOrderSyncStatus
    override val syncStatus: SyncStatus get() = columnSyncStatus
    override val type: EntityType get() = EntityType.BOARD_COLUMN

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(nextUuid)
        dest.writeString(title)
        dest.writeString(color)
        dest.writeLong(createdAt)
        dest.writeLong(updatedAt)
        dest.writeValue(deletedAt)
        dest.writeString(sortType)
        columnSyncStatus.writeToParcel(dest, flags)
        columnOrderSyncStatus.writeToParcel(dest, flags)
        dest.writeInt(version)
    }

    companion object CREATOR : Parcelable.Creator<BoardColumn2> {
        override fun createFromParcel(parcel: Parcel): BoardColumn2 = BoardColumn2(
            uuid = parcel.readString()!!,
            nextUuid = parcel.readString(),
            title = parcel.readString()!!,
            color = parcel.readString()!!,
            createdAt = parcel.readLong(),
            updatedAt = parcel.readLong(),
            deletedAt = parcel.readValue(Long::class.java.classLoader) as Long?,
            sortType = parcel.readString(),
            columnSyncStatus = parcelableCreator<SyncStatus>().createFromParcel(parcel),
            columnOrderSyncStatus = parcelableCreator<SyncStatus>().createFromParcel(parcel),
            version = parcel.readInt(),
        )

        override fun newArray(size: Int): Array<BoardColumn2?> = arrayOfNulls(size)
    }
}
