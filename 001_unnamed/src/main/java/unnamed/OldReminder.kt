/*
 * Parcelable reminder with a date and an optional pending action; ReminderCreator rebuilds it from
 * a parcel.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class OldReminder(val date: Long, val pendingAction: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(date)
        dest.writeString(pendingAction)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OldReminder> = ReminderCreator()
    }
}

internal class ReminderCreator : Parcelable.Creator<OldReminder> {
    /**
     * This reads the long and then the nullable string, the same order writeToParcel writes them.
     * Changing either order corrupts restored instances.
     */
    override fun createFromParcel(parcel: Parcel) = OldReminder(parcel.readLong(), parcel.readString())

    override fun newArray(size: Int) = arrayOfNulls<OldReminder>(size)
}
