/*
 * A Parcelable pair of a weekday and an optional time slot, written as the day, then a 0/1
 * presence flag, then the slot if present.
 */
package unnamed

import ai.sync.calls.businesscard.data.DayOfWeek
import android.os.Parcel
import android.os.Parcelable

data class TimeSlot2(val day: DayOfWeek, val time: TimeSlot?): BaseParcelable() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        day.writeToParcel(parcel, flags)
        time.let {
            // A flag of 0 marks a missing slot; createFromParcel must read this int right after
            // the day.
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "TimeTimeSlot(day=$day, time=$time)"
    }

    companion object {

        @JvmField
        val CREATOR = TimeSlotCreator()

    }

    class TimeSlotCreator: Parcelable.Creator<TimeSlot2> {
        /**
         * Kotlin evaluates arguments left to right, so the day is read before the presence flag,
         * matching the order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): TimeSlot2 = TimeSlot2(
            DayOfWeek.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else TimeSlot.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<TimeSlot2?> = arrayOfNulls(size)
    }
}
