/*
 * Lists the seven weekdays from Monday to Sunday. Each day carries a short label resource and is
 * stored in JSON as a three-letter name such as Mon. A full name is looked up through a Context,
 * and the enum can cross a Parcel as its constant name.
 */
package ai.sync.calls.businesscard.data

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.tormetia.leader.R
import java.io.Serializable
import unnamed.IdBasedItem

@Keep
enum class DayOfWeek(@StringRes override val textRes: Int) : IdBasedItem, Parcelable, Serializable {
    @SerializedName("Mon")
    MON(R.string.mon),
    @SerializedName("Tue")
    TUE(R.string.tue),
    @SerializedName("Wed")
    WED(R.string.wed),
    @SerializedName("Thu")
    THU(R.string.thu),
    @SerializedName("Fri")
    FRI(R.string.fri),
    @SerializedName("Sat")
    SAT(R.string.sat),
    @SerializedName("Sun")
    SUN(R.string.sun)
    ;

    /**
     * Each day reads a separate long-form string resource here; the short textRes label is not
     * used.
     */
    fun getDayFullName(context: Context): String = when (this) {
        MON -> context.getString(R.string.monday_long)
        TUE -> context.getString(R.string.tuesday_long)
        WED -> context.getString(R.string.wednesday_long)
        THU -> context.getString(R.string.thursday_long)
        FRI -> context.getString(R.string.friday_long)
        SAT -> context.getString(R.string.saturday_long)
        SUN -> context.getString(R.string.sunday_long)
    }

    override fun describeContents() = 0

    /**
     * Only the constant name goes into the Parcel, so reordering or adding constants leaves
     * existing parcels readable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeString(name) }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DayOfWeek> = object : Parcelable.Creator<DayOfWeek> {

            // The name is passed back to valueOf. valueOf throws if the string names no constant,
            // and the !! throws if the string read is null.
            override fun createFromParcel(source: Parcel): DayOfWeek = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<DayOfWeek?> = arrayOfNulls(size)
        }
    }
}
