/*
 * Mutable time range, defaulting to TimeOfDay.of(10, 0) through TimeOfDay.of(18, 0), that can be
 * passed as a Parcelable or as a Serializable.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class TimeSlot(
    var startTime: TimeOfDay = TimeOfDay.of(10, 0),
    var endTime: TimeOfDay = TimeOfDay.of(18, 0)
) :
    Parcelable, Serializable {

    override fun describeContents() = 0

    /**
     * Writes start before end, and createFromParcel must read them back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(startTime)
        dest.writeSerializable(endTime)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<TimeSlot> = TimeSlotCreator()
    }

    class TimeSlotCreator : Parcelable.Creator<TimeSlot> {

        override fun createFromParcel(parcel: Parcel): TimeSlot {
            // Kotlin evaluates arguments left to right, so the first value read becomes startTime.
            return TimeSlot(parcel.readSerializable() as TimeOfDay, parcel.readSerializable() as TimeOfDay)
        }

        override fun newArray(size: Int): Array<TimeSlot?> {
            return arrayOfNulls(size)
        }
    }
}
