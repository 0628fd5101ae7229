/*
 * Gson model for one weekday and its opening time slots.
 */
package unnamed

import ai.sync.calls.businesscard.data.DayOfWeek
import ai.sync.calls.businesscard.data.remote.model.OpeningHoursTimeSlotDC
import com.google.gson.annotations.SerializedName

data class OpeningHoursSlotDTO(
    @SerializedName("day") val day: DayOfWeek,
    @SerializedName("times") val times: List<OpeningHoursTimeSlotDC>
)
