/*
 * Carries a phone number, message text and uuid, with Gson names identical to the property names,
 * and can be passed through a Parcel.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("phoneNumber") val phoneNumber: String,
    @SerializedName("message") val message: String,
    @SerializedName("uuid") val uuid: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in exactly the order createFromParcel reads: phone number, message, then uuid.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(phoneNumber)
        dest.writeString(message)
        dest.writeString(uuid)
    }

    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            // Each read is asserted non-null, so a parcel that holds a null string or runs out of
            // data throws a NullPointerException instead of building a Message.
            return Message(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }
}
