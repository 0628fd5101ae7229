/*
 * Describes a time change for one day: the previous slot, if any, and the date type.
 */
package unnamed

import ai.sync.calls.businesscard.data.DayOfWeek
import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimeChangeParam(
    val day: DayOfWeek,
    val oldTimeItem: TimeSlot?,
    val dateType: DateType
) : Serializable, Parcelable
