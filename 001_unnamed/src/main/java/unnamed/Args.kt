/*
 * Carries an optional phone number across Android parcels. writeToParcel writes the single string
 * and ArgsCreator reads it back, so both must keep the same order, and a null number comes back as
 * null.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class Args(val phoneNumber: String? = null) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Args> = ArgsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneNumber)
    }

    

    class ArgsCreator : Parcelable.Creator<Args> {
        override fun createFromParcel(parcel: Parcel) = Args(parcel.readString())

        override fun newArray(size: Int): Array<Args?> {
            return arrayOfNulls(size)
        }

    }
}
