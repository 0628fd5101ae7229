/*
 * A parcelable list item that pairs an enabled flag with a time slot and takes its id from the
 * slot's day.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class DayHeaderTimeSlot(
    val enabled: Boolean,
    val timeItem: TimeSlot2
) : Identifiable, BaseParcelable() {

    override val id: String
        get() = timeItem.day.toString()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag goes first as 1 or 0, then the slot writes its own fields; createFromParcel
        // reads back in this same order.
        parcel.writeInt(if (enabled) 1 else 0)
        timeItem.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DayHeaderTimeSlot> {
        override fun createFromParcel(parcel: Parcel) = DayHeaderTimeSlot(
                parcel.readInt() != 0,
                TimeSlot2.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<DayHeaderTimeSlot?>(size)
    }
}
