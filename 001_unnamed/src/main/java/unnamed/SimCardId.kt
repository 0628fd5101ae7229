/*
 * Holds a SIM subscription id and an optional number. The same object can go through Gson, using
 * the keys in the annotations, and through an Android Parcel, using the manual Parcelable code
 * below.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SimCardId(
    @SerializedName("subscriptionId")
    val subscriptionId: Int,
    @SerializedName("number")
    val number: String?
) : Parcelable {
    /**
     * Fields are read in the order writeToParcel writes them. Changing one order without the other
     * would mix up the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(subscriptionId)
        parcel.writeString(number)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimCardId> {
        override fun createFromParcel(parcel: Parcel): SimCardId {
            return SimCardId(parcel)
        }

        override fun newArray(size: Int): Array<SimCardId?> {
            return arrayOfNulls(size)
        }
    }
}
