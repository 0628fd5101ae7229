/*
 * Holds one opening time range as separate hour and minute integers for start and end, read from
 * snake_case JSON keys.
 */
package ai.sync.calls.businesscard.data.remote.model

import com.google.gson.annotations.SerializedName

data class OpeningHoursTimeSlotDC(
    @SerializedName("start_hour")
    val startHour: Int,
    @SerializedName("start_minute")
    val startMinute: Int,
    @SerializedName("end_hour")
    val endHour: Int,
    @SerializedName("end_minute")
    val endMinute: Int
)
