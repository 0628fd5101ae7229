/*
 * Holds one note attached to a call, keyed by its own uuid and by the call's uuid, with value
 * equality and Parcel support. writeToParcel and the nested creator must write and read the same
 * six fields in the same order, or the fields come back shifted.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class CallNote(
    override val uuid: String,
    val callUuid: String,
    val phoneNumber: String,
    override val content: String,
    override val createdAt: Long,
    override val updatedAt: Long
) : ContactRecord, Parcelable {
    /**
     * Two notes are equal only when all six fields match, timestamps included, so an edited copy
     * with a newer updatedAt is not equal to the old one.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is CallNote) return false
        if(uuid != other.uuid) return false
        if(callUuid != other.callUuid) return false
        if(phoneNumber != other.phoneNumber) return false
        if(content != other.content) return false
        if(createdAt != other.createdAt) return false
        return updatedAt == other.updatedAt
    }

    /**
     * Mixes the same six fields that equals compares, multiplying by 31 at each step, so equal
     * notes always hash alike.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + callUuid.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "CallNote(uuid=" + uuid + ", callUuid=" + callUuid + ", phoneNumber=" + phoneNumber + ", content=" + content + ", " +
                "createdAt=" + createdAt + ", updatedAt=" + updatedAt + ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(callUuid)
        out.writeString(phoneNumber)
        out.writeString(content)
        out.writeLong(createdAt)
        out.writeLong(updatedAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallNote> = CallNoteCreator()
    }

    private class CallNoteCreator : Parcelable.Creator<CallNote> {
        /**
         * Reads four strings and then two longs, mirroring writeToParcel; a null string read here
         * throws because of the non-null assertions.
         */
        override fun createFromParcel(`in`: Parcel): CallNote {
            return CallNote(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readLong(),
                `in`.readLong()
            )
        }

        override fun newArray(size: Int): Array<CallNote?> {
            return arrayOfNulls(size)
        }
    }
}
