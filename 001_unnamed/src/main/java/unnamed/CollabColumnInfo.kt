/*
 * Holds one column record and moves it through an Android Parcel. writeToParcel writes eight
 * fields in a fixed order, and ColumnInfoCreator reads them back in that same order, so the two
 * must change together. Some inherited members map to private fields: name and nextItemUuid return
 * nextUuid, isSynced returns autoSave, and config returns sortType.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class CollabColumnInfo(
    override val uuid: String,
    private val nextUuid: String?,
    override val color: String,
    private val autoSave: Boolean,
    override var title: String,
    private val sortType: SortType,
    override val createdAt: Long,
    override val updatedAt: Long
) :
    TitledParcelable,
    SyncableEntity,
    Parcelable {

    override val name: String?
        get() = nextUuid

    override fun nextItemUuid(): String? = nextUuid

    override val isSynced: Boolean
        get() = autoSave

    override val config: SortType
        get() = sortType

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(nextUuid)
        dest.writeString(color)
        // Parcel gets the flag as an int; on read any nonzero value becomes true.
        dest.writeInt(if (autoSave) 1 else 0)
        dest.writeString(title)
        // The enum is stored by its constant name, so enumValueOf on read throws
        // IllegalArgumentException if the name matches no SortType constant.
        dest.writeString(config.name)
        dest.writeLong(createdAt)
        dest.writeLong(updatedAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollabColumnInfo> = ColumnInfoCreator()
    }

    class ColumnInfoCreator : Parcelable.Creator<CollabColumnInfo> {
        override fun createFromParcel(parcel: Parcel): CollabColumnInfo {
            // The !! reads throw NullPointerException on a null string; only the second read,
            // nextUuid, may be null.
            return CollabColumnInfo(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                enumValueOf(parcel.readString()!!),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CollabColumnInfo?> {
            return arrayOfNulls(size)
        }
    }
}
