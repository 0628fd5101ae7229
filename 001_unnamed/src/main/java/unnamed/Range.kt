/*
 * Parcelable pair of ints, written and read as from then to.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class Range(val from: Int, val to: Int) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(from)
        dest.writeInt(to)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Range> {
            override fun createFromParcel(`in`: Parcel): Range {
                // Arguments evaluate left to right, so Range(3, 7) writes 3 then 7 and the first
                // readInt becomes from again.
                return Range(`in`.readInt(), `in`.readInt())
            }

            override fun newArray(size: Int): Array<Range?> {
                return arrayOfNulls(size)
            }
        }
    }
}
