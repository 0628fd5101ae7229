/*
 * Holds a start and an end time of day as hour and minute ints, and can be written to a Parcel or
 * serialized.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class OpeningHours(
    val startHour: Int,
    val startMinute: Int,
    val endHour: Int,
    val endMinute: Int
) : Parcelable, Serializable {

    /**
     * Fields are written in declaration order, and createFromParcel reads them in that same order.
     * Changing only one side would swap the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(startHour)
        dest.writeInt(startMinute)
        dest.writeInt(endHour)
        dest.writeInt(endMinute)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android looks up to rebuild
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<OpeningHours> {
        override fun createFromParcel(parcel: Parcel): OpeningHours {
            return OpeningHours(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OpeningHours?> {
            return arrayOfNulls(size)
        }
    }
}
