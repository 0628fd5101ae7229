package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * One HTTP request and its response as HttpLogInterceptor records them for EventLogStore.
 */
data class HttpTransaction(
    val requestUrl: String,
    val requestMethod: String,
    val requestBodyType: String,
    val responseCode: Int,
    val requestDate: String,
    val responseDate: String,
    val queryParams: String,
    val requestBody: String,
    val responseBody: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(requestUrl)
        parcel.writeString(requestMethod)
        parcel.writeString(requestBodyType)
        parcel.writeInt(responseCode)
        parcel.writeString(requestDate)
        parcel.writeString(responseDate)
        parcel.writeString(queryParams)
        parcel.writeString(requestBody)
        parcel.writeString(responseBody)
    }

    class HttpTransactionCreator : Parcelable.Creator<HttpTransaction> {
        override fun createFromParcel(parcel: Parcel) = HttpTransaction(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<HttpTransaction?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HttpTransaction> = HttpTransactionCreator()
    }
}
