/*
 * Holds an ordered set of time slots plus an enabled flag and parcels them by hand: the slot
 * count, each slot in set order, then the flag as 1 or 0.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SelectableTimes(
    val times: LinkedHashSet<TimeSlot>,
    var enabled: Boolean,
): Parcelable, Serializable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            with(times) {
                // The count goes first so the creator knows how many slots to rebuild; two slots
                // write 2, slot, slot, flag.
                writeInt(size)
                forEach { it.writeToParcel(dest, flags) }
            }
            writeInt(if (enabled) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectableTimes> = object : Parcelable.Creator<SelectableTimes> {
            override fun createFromParcel(parcel: Parcel) =
                SelectableTimes(
                    LinkedHashSet<TimeSlot>().apply {
                        val size = parcel.readInt()
                        // Reading in write order restores the set's slot order; any nonzero flag
                        // reads as enabled.
                        repeat(size) { add(TimeSlot.CREATOR.createFromParcel(parcel)) }
                    }, parcel.readInt() != 0
                )

            override fun newArray(size: Int) = arrayOfNulls<SelectableTimes>(size)
        }
    }
}
