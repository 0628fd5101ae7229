/*
 * Keeps a view's selected Calendar across state save and restore. The parent state is written
 * first and the date follows it as a serializable.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import java.util.Calendar

internal class CalendarSavedState : View.BaseSavedState {

    val selectedDate: Calendar?

    constructor(selectedDate: Calendar?, superState: Parcelable?) : super(superState) {
        this.selectedDate = selectedDate
    }

    constructor(source: Parcel) : super(source) {
        // Reads in the same order that writeToParcel writes. A null or non-Calendar value restores
        // as null.
        selectedDate = source.readSerializable() as? Calendar
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeSerializable(selectedDate)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarSavedState> {
            override fun createFromParcel(source: Parcel): CalendarSavedState = CalendarSavedState(source)
            override fun newArray(size: Int): Array<CalendarSavedState?> = arrayOfNulls(size)
        }
    }
}
