// Stand-in for io.customer.android:messaging-push-fcm (not served here). Replaces
// io.customer.messagingpush.data.model.CustomerIOParsedPushPayload: a Customer.io push's data.
package io.customer.messagingpush.data.model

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
    constructor(parcel: Parcel) : this(
        parcel.readBundle(Bundle::class.java.classLoader) ?: Bundle(),
        parcel.readString(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeBundle(extras)
        parcel.writeString(deepLink)
        parcel.writeString(cioDeliveryId)
        parcel.writeString(cioDeliveryToken)
        parcel.writeString(title)
        parcel.writeString(body)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CustomerIOParsedPushPayload> {
        override fun createFromParcel(parcel: Parcel) = CustomerIOParsedPushPayload(parcel)
        override fun newArray(size: Int): Array<CustomerIOParsedPushPayload?> = arrayOfNulls(size)
    }
}
