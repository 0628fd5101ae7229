/*
 * Carries one note's fields across Android component boundaries as a Parcelable, and is Java
 * Serializable as well. writeToParcel and CREATOR must use the same field order: three strings,
 * two optional longs, then two strings. Each nullable timestamp is written as a presence flag, 0
 * or 1, followed by its value only when present. Equality and hashing compare all seven fields and
 * treat two nulls as equal.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Holds the data of a note.
 */
class Note2 : Parcelable, Serializable {
    /**
     * the uuid of the note.
     */
    val uuid: String?

    /**
     * subject of the note.
     */
    var subject: String?

    /**
     * content of the note.
     */
    var content: String?

    /**
     * The timestamp when the note was created.
     */
    var createdAt: Long?

    /**
     * The timestamp when the note was last updated.
     */
    var updatedAt: Long?

    /**
     * Pending action for the [Note2].
     */
    var pendingAction: String?

    /**
     * Contact's phone number.
     */
    val phoneNumber: String?

    constructor(
        uuid: String?,
        subject: String?,
        content: String?,
        createdAt: Long?,
        updatedAt: Long?,
        pendingAction: String?,
        phoneNumber: String?
    ) {
        this.uuid = uuid
        this.subject = subject
        this.content = content
        this.createdAt = createdAt
        this.updatedAt = updatedAt
        this.pendingAction = pendingAction
        this.phoneNumber = phoneNumber
    }

    /**
     * No file descriptors are written, so there are no special contents to report.
     */
    override fun describeContents(): Int = 0

    /**
     * Any field added or moved here must be read at the same point in createFromParcel, or every
     * later value is read from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(subject)
        dest.writeString(content)
        // A null createdAt writes only 0, while createdAt 1000 writes 1 and then 1000, so the
        // reader knows whether a long follows.
        if (createdAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(createdAt!!.toLong())
        }
        if (updatedAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(updatedAt!!.toLong())
        }
        dest.writeString(pendingAction)
        dest.writeString(phoneNumber)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Note2) return false

        if (uuid != other.uuid) return false
        if (subject != other.subject) return false
        if (content != other.content) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (pendingAction != other.pendingAction) return false
        if (phoneNumber != other.phoneNumber) return false

        return true
    }

    /**
     * Each null field adds 0, so equal notes hash equally, even when all their fields are null.
     */
    override fun hashCode(): Int {
        var result = uuid?.hashCode() ?: 0
        result = 31 * result + (subject?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (pendingAction?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Note(uuid=$uuid, subject=$subject, content=$content, createdAt=$createdAt, updatedAt=$updatedAt, pendingAction=$pendingAction, phoneNumber=$phoneNumber)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Note2> = object : Parcelable.Creator<Note2> {
            // Reads in the order writeToParcel wrote. For each timestamp the flag is read first,
            // and a 0 flag means no long is read.
            override fun createFromParcel(source: Parcel): Note2 {
                return Note2(
                    uuid = source.readString(),
                    subject = source.readString(),
                    content = source.readString(),
                    createdAt = if (source.readInt() == 0) null else source.readLong(),
                    updatedAt = if (source.readInt() == 0) null else source.readLong(),
                    pendingAction = source.readString(),
                    phoneNumber = source.readString()
                )
            }

            // Creates an array of the given size filled with nulls.
            override fun newArray(size: Int): Array<Note2?> {
                return arrayOfNulls(size)
            }
        }
    }
}
