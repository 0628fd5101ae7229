/*
 * Records one socket event's name, request and response text, success and has-request flags, and
 * request and response times, and parcels them by hand in a fixed field order that the creator
 * mirrors.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class SocketRequestEntity(
    val eventName: String,
    val request: String,
    val response: String,
    val success: Boolean,
    val haveRequest: Boolean,
    val requestTime: String,
    val responseTime: String
) : Parcelable {

    // --------------- Parcelable -----------------------------
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(eventName)
        parcel.writeString(request)
        parcel.writeString(response)
        // The two booleans are written as ints, 1 for true and 0 for false.
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeInt(if (haveRequest) 1 else 0)
        parcel.writeString(requestTime)
        parcel.writeString(responseTime)
    }

    class SocketRequestEntityCreator : Parcelable.Creator<SocketRequestEntity> {
        /**
         * Reads fields in the order they were written; any nonzero int reads as true, and a null
         * string throws at its non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel) = SocketRequestEntity(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<SocketRequestEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocketRequestEntity> = SocketRequestEntityCreator()
    }
}
