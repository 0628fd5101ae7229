/*
 * A Parcelable value for one business-card message, passed between Android components by writing
 * its fields to a Parcel and rebuilding it through CREATOR. writeToParcel and createFromParcel
 * must use the same field order and types, or fields shift into the wrong slots.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class BusinessCardMessage2(
    val uuid: String?,
    val serverId: String?,
    val message: String,
    val phone: String,
    val contactId: String,
    val receivedAt: Long,
    val seen: Boolean,
    val isHidden: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the contract createFromParcel reads back, so a new field must be
     * added at the same position in both. Each boolean goes in as an int, 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(serverId)
        dest.writeString(message)
        dest.writeString(phone)
        dest.writeString(contactId)
        dest.writeLong(receivedAt)
        dest.writeInt(if (seen) 1 else 0)
        dest.writeInt(if (isHidden) 1 else 0)
    }

    override fun toString(): String {
        return "BusinessCardMessage(uuid=$uuid, serverId=$serverId, message=$message, phone=$phone, " +
            "contactId=$contactId, receivedAt=$receivedAt, seen=$seen, isHidden=$isHidden)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BusinessCardMessage2> {
            override fun createFromParcel(parcel: Parcel): BusinessCardMessage2 {
                return BusinessCardMessage2(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<BusinessCardMessage2?> {
                return arrayOfNulls(size)
            }
        }
    }
}
