/*
 * Holds one note record and lets Android pass it between components as a Parcel. The Parcel
 * constructor reads the fields back in exactly the order writeToParcel writes them.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class NoteEntity(
    override val uuid: String,
    override val content: String,
    override val createdAt: Long,
    override val updatedAt: Long,
    val pendingAction: String?
) : ContactRecord, Parcelable {

    /**
     * The read order must match writeToParcel. A null uuid or content in the parcel makes the !!
     * throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(uuid)
        writeString(content)
        writeLong(createdAt)
        writeLong(updatedAt)
        writeString(pendingAction)
    }

    override fun toString(): String =
        "PersonalNote(uuid=$uuid, content=$content, createdAt=$createdAt, updatedAt=$updatedAt, pendingAction=$pendingAction)"

    /**
     * Android looks up the creator through this companion, which is named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<NoteEntity> {

        override fun createFromParcel(parcel: Parcel) = NoteEntity(parcel)

        override fun newArray(size: Int) = arrayOfNulls<NoteEntity>(size)
    }
}
