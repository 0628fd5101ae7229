/*
 * Holds one business-card message record and makes it Parcelable by writing its twelve fields in a
 * fixed order and reading them back in the same order through the nested creator. Booleans travel
 * as ints. Nullable strings are written as possibly-null strings.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class BusinessCardMessage(
    val uuid: String? = null,
    val serverId: String? = null,
    val workspaceId: String,
    val message: String,
    val phone: String,
    val contactId: String,
    val contactWorkspaceId: String?,
    val receivedAt: Long,
    val seen: Boolean,
    val isHidden: Boolean,
    val createdAt: Long,
    val updateAt: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel exactly, since parcels
     * carry no field names; swapping two writes shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(uuid)
            writeString(serverId)
            writeString(workspaceId)
            writeString(message)
            writeString(phone)
            writeString(contactId)
            writeString(contactWorkspaceId)
            writeLong(receivedAt)
            // A boolean becomes 1 for true and 0 for false, and is read back as true for any
            // non-zero int.
            writeInt(if (seen) 1 else 0)
            writeInt(if (isHidden) 1 else 0)
            writeLong(createdAt)
            writeLong(updateAt)
        }
    }

    class BusinessCardMessageCreator : Parcelable.Creator<BusinessCardMessage> {
        override fun createFromParcel(parcel: Parcel): BusinessCardMessage {
            return parcel.run {
                // workspaceId, message, phone and contactId are forced non-null with !!, so a
                // parcel holding null in one of those slots throws NullPointerException; uuid,
                // serverId and contactWorkspaceId may come back null.
                BusinessCardMessage(
                    uuid = readString(),
                    serverId = readString(),
                    workspaceId = readString()!!,
                    message = readString()!!,
                    phone = readString()!!,
                    contactId = readString()!!,
                    contactWorkspaceId = readString(),
                    receivedAt = readLong(),
                    seen = readInt() != 0,
                    isHidden = readInt() != 0,
                    createdAt = readLong(),
                    updateAt = readLong()
                )
            }
        }

        override fun newArray(size: Int): Array<BusinessCardMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * As a JvmField, CREATOR is a static field on the class, which is where Parcelable
         * unmarshalling looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessCardMessage> = BusinessCardMessageCreator()
    }
}
