/*
 * Holds a parsed push notification (extras, an optional deep link, a delivery id and token, a
 * title and a body) and implements Parcelable by hand.
 */
package unnamed

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class CustomerIOParsedPushPayload(
    val extras: Bundle,
    val deepLink: String?,
    val cioDeliveryId: String,
    val cioDeliveryToken: String,
    val title: String,
    val body: String
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them. A null bundle becomes an empty
     * Bundle and null strings become "", while deepLink stays nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readBundle(Bundle::class.java.classLoader) ?: Bundle(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeBundle(extras)
        writeString(deepLink)
        writeString(cioDeliveryId)
        writeString(cioDeliveryToken)
        writeString(title)
        writeString(body)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up that static field to rebuild the
     * object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CustomerIOParsedPushPayload> {
        override fun createFromParcel(parcel: Parcel): CustomerIOParsedPushPayload {
            return CustomerIOParsedPushPayload(parcel)
        }

        override fun newArray(size: Int): Array<CustomerIOParsedPushPayload?> {
            return arrayOfNulls(size)
        }
    }
}
