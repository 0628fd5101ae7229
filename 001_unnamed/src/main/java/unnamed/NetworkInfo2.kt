/*
 * Holds down and up speeds plus a transport type and implements Parcelable by hand. writeToParcel
 * writes the two ints and then the enum's name. CREATOR reads them back in that same order to
 * rebuild the value.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class NetworkInfo2(
    val downSpeed: Int,
    val upSpeed: Int,
    val networkType: TransportType
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetworkInfo2> =
            object : Parcelable.Creator<NetworkInfo2> {
                // Reads must follow the write order in writeToParcel. The enum is rebuilt from its
                // name, so a null string fails at the !! and an unknown name makes valueOf throw.
                override fun createFromParcel(parcel: Parcel): NetworkInfo2 {
                    return NetworkInfo2(
                        downSpeed = parcel.readInt(),
                        upSpeed = parcel.readInt(),
                        networkType = TransportType.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<NetworkInfo2?> {
                    return arrayOfNulls(size)
                }
            }
    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(downSpeed)
        dest.writeInt(upSpeed)
        // Storing the constant's name rather than its ordinal means reordering TransportType keeps
        // parcels readable, but renaming a constant does not.
        dest.writeString(networkType.name)
    }

    /**
     * Replaces the data-class toString and prints the label NetworkInfo instead of the class name.
     */
    override fun toString(): String =
        "NetworkInfo(downSpeed=$downSpeed, upSpeed=$upSpeed, networkType=$networkType)"
}
