/*
 * Groups the opening time ranges for one weekday, with day decoded by Gson into the DayOfWeek
 * type.
 */
package ai.sync.calls.businesscard.data.remote.model

import ai.sync.calls.businesscard.data.DayOfWeek

import com.google.gson.annotations.SerializedName

data class OpeningHoursSlotDC(
    @SerializedName("day")
    val day: DayOfWeek,
    @SerializedName("times")
    val times: List<OpeningHoursTimeSlotDC>
)
