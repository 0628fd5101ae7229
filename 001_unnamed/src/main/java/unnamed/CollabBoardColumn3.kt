/*
 * Board column value that fills the SyncableEntity members from its own fields and is parcelled by
 * hand. writeToParcel writes the fields in declaration order, with contacts stored as a count
 * followed by each item and autoSave stored as an int. CollabBoardColumnCreator reads them back in
 * exactly that order, so the two must change together.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class CollabBoardColumn3(
    override val uuid: String,
    val nextUuid: String?,
    override val title: String,
    override val color: String,
    val createdAtMillis: Long,
    val updatedAtMillis: Long,
    val sortType: SortType,
    val contacts: List<ContactItem3>,
    val autoSave: Boolean,
) : SyncableEntity, Parcelable {

    override val isSynced get() = autoSave
    override val createdAt get() = createdAtMillis
    override val updatedAt get() = updatedAtMillis
    /**
     * Both name and nextItemUuid return nextUuid, not title. isSynced reports autoSave.
     */
    override val name get() = nextUuid
    override fun nextItemUuid() = nextUuid
    override val config get() = sortType

    override fun describeContents() = 0

    override fun toString(): String =
        "CollabBoardColumn(uuid=$uuid, nextUuid=$nextUuid, title=$title, color=$color, createdAt=$createdAtMillis, updatedAt=$updatedAtMillis, sortType=$sortType, contacts=$contacts, autoSave=$autoSave)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(nextUuid)
        dest.writeString(title)
        dest.writeString(color)
        dest.writeLong(createdAtMillis)
        dest.writeLong(updatedAtMillis)
        // The enum is stored by name and restored with valueOf, which throws for a name the enum
        // no longer has.
        dest.writeString(sortType.name)
        dest.writeInt(contacts.size)
        contacts.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(if (autoSave) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollabBoardColumn3> = CollabBoardColumnCreator()
    }

}

internal class CollabBoardColumnCreator : Parcelable.Creator<CollabBoardColumn3> {
    override fun createFromParcel(input: Parcel): CollabBoardColumn3 {
        // The !! reads match the non-null uuid, title and color that writeToParcel wrote.
        return CollabBoardColumn3(
            input.readString()!!,
            input.readString(),
            input.readString()!!,
            input.readString()!!,
            input.readLong(),
            input.readLong(),
            SortType.valueOf(input.readString()!!),
            List(input.readInt()) { input.readParcelable<ContactItem3>(CollabBoardColumn3::class.java.classLoader) } as List<ContactItem3>,
            input.readInt() != 0,
        )
    }

    override fun newArray(size: Int): Array<CollabBoardColumn3?> {
        return arrayOfNulls(size)
    }

}
