/*
 * Holds optional logo and background image URIs and parcels them by hand, so the writer and the
 * creator must keep the same field order.
 */
package unnamed

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class LogoViewState(
    var logoUri: Uri? = null,
    var backgroundUri: Uri? = null
) : Parcelable {

    /**
     * True when at least one of the two URIs is set.
     */
    fun hasAnyImage() = logoUri != null || backgroundUri != null

    // --------------- Parcelable -----------------------------
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeParcelable(logoUri, p1)
        parcel.writeParcelable(backgroundUri, p1)
    }

    /**
     * Reads the URIs back in the order they were written, logo first and then background, and
     * either may come back null.
     */
    class LogoViewStateCreator : Parcelable.Creator<LogoViewState> {
        override fun createFromParcel(parcel: Parcel) = LogoViewState(
            parcel.readParcelable(LogoViewState::class.java.classLoader),
            parcel.readParcelable(LogoViewState::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<LogoViewState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogoViewState> = LogoViewStateCreator()
    }
}
