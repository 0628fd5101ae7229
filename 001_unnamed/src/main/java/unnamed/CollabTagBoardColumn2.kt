/*
 * Carries a tag board column, meaning its tag fields plus its contacts, as a SyncableEntity that
 * can be passed between components as a Parcelable. The interface members read existing fields:
 * isSynced reports autoSave, name and nextItemUuid report nextUuid, and config reports sortType.
 * writeToParcel and ColumnCreator.createFromParcel must keep the same field order, so a new field
 * has to be added to both together.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class CollabTagBoardColumn2(
    override val uuid: String,
    val nextUuid: String?,
    override val title: String,
    override val color: String,
    override val createdAt: Long,
    override val updatedAt: Long,
    val sortType: SortType,
    val autoSave: Boolean,
    val contacts: List<ContactItem3> // single entity can have multiple contacts
) : SyncableEntity, Parcelable {

    override val isSynced: Boolean
        get() = autoSave
    override val name: String?
        get() = nextUuid
    override fun nextItemUuid(): String? = nextUuid
    override val config: SortType
        get() = sortType

    /** The tag this column stands for, without its contacts. */
    fun toTagEntity() = CollabTag2(uuid, nextUuid, title, color, autoSave, createdAt, updatedAt, sortType)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(nextUuid)
        dest.writeString(title)
        dest.writeString(color)
        dest.writeLong(createdAt)
        dest.writeLong(updatedAt)
        // Written as the enum constant's name and rebuilt with SortType.valueOf, which throws if
        // the name is not a constant of SortType.
        dest.writeString(sortType.name)
        dest.writeInt(if (autoSave) 1 else 0)  // Convert Boolean to Int
        // The count comes first so the reader knows how many parcelables follow; two contacts
        // write 2, then two entries.
        dest.writeInt(contacts.size)
        contacts.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollabTagBoardColumn2> = ColumnCreator()
    }

    // Custom Parcelable Creator
    class ColumnCreator : Parcelable.Creator<CollabTagBoardColumn2> {
        override fun createFromParcel(parcel: Parcel): CollabTagBoardColumn2 {
            return CollabTagBoardColumn2(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                SortType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,  // Convert Int to Boolean
                @Suppress("UNCHECKED_CAST")
                (mutableListOf<ContactItem3?>().apply {
                    // Reads the count written before the contacts. readParcelable returns a
                    // nullable value, so the list is built as nullable and then cast to
                    // List<ContactItem3> without checking its elements.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(parcel.readParcelable(CollabTagBoardColumn2::class.java.classLoader))
                    }
                } as List<ContactItem3>)
            )
        }

        override fun newArray(size: Int): Array<CollabTagBoardColumn2?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "CollabTagBoardColumn(uuid=$uuid, nextUuid=$nextUuid, title=$title, color=$color, createdAt=$createdAt, updatedAt=$updatedAt, sortType=$sortType, autoSave=$autoSave, contacts=$contacts)"
    }
}
