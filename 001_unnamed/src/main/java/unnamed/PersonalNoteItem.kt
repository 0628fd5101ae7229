/*
 * Parcelable note whose type defaults to PERSONAL. startTime reports updatedAt and endTime reports
 * createdAt. The parcel holds id, content, updatedAt, createdAt and the type's name, and the
 * creator reads them back in that order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class PersonalNoteItem(
    override val id: String,
    override val content: String,
    val updatedAt: Long,
    val createdAt: Long,
    override val type: NoteType2 = NoteType2.PERSONAL
) : NoteItem, Parcelable {

    override val startTime: Long
        get() = updatedAt

    override val endTime: Long
        get() = createdAt

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(content)
        parcel.writeLong(updatedAt)
        parcel.writeLong(createdAt)
        // The name is stored, so the read side depends on the enum constant names staying the
        // same.
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = PersonalNoteItemCreator()
    }

    class PersonalNoteItemCreator : Parcelable.Creator<PersonalNoteItem> {
        override fun createFromParcel(parcel: Parcel): PersonalNoteItem {
            return PersonalNoteItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                NoteType2.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<PersonalNoteItem?> {
            return arrayOfNulls(size)
        }
    }
}
