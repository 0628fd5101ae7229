/*
 * Holds one note tied to a phone call and lets it travel as a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, so a field added to one needs
 * the same change in the other.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class CallNoteItem(
    override val id: String,
    val relationId: String,
    val phone: String,
    override val content: String,
    val updatedAt: Long,
    val createdAt: Long,
    override val type: NoteType,
) : NoteItem, Parcelable {

    override val startTime: Long
        get() = updatedAt

    override val endTime: Long
        get() = createdAt

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CallNoteItem> {
            override fun createFromParcel(parcel: Parcel): CallNoteItem {
                // Reads four strings, two longs and then the type name, matching the write order.
                // Each !! throws if that string was written as null.
                return CallNoteItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    NoteType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<CallNoteItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(relationId)
            writeString(phone)
            writeString(content)
            writeLong(updatedAt)
            writeLong(createdAt)
            // The enum is stored by name, so valueOf on the reading side only succeeds while a
            // NoteType constant with that name exists.
            writeString(type.name)
        }
    }
}
