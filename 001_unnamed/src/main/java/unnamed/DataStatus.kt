/*
 * Carries a status code with a list of Status2 entries, read by Gson and passed between Android
 * components as a Parcelable. Writing and reading must keep the same order: code, entry count,
 * then each entry.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataStatus(
        @SerializedName("code") private val code: String,
        @SerializedName("statuses") private val statuses: List<Status2>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeInt(statuses.size)
        for (status in statuses) {
            status.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DataStatus> {
            override fun createFromParcel(parcel: Parcel): DataStatus {
                // A null code in the parcel makes !! throw NullPointerException; the count read
                // next sizes the list and drives the loop, so a count of 3 reads three entries.
                val code = parcel.readString()!!
                val size = parcel.readInt()
                val statuses = ArrayList<Status2>(size)
                for (i in 0 until size) {
                    statuses.add(Status2.CREATOR.createFromParcel(parcel))
                }
                return DataStatus(code, statuses)
            }

            override fun newArray(size: Int): Array<DataStatus?> {
                return arrayOfNulls(size)
            }
        }
    }

}
