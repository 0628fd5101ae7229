/*
 * Turns weekly opening hours into display lines, one line per distinct time slot. formatSchedule
 * first converts its map to an EnumMap. groupAndFormat then collects the days that share each
 * OpeningHours value and passes each slot with its days to formatDaysAndTime. That method writes
 * runs of consecutive days as ranges and appends the start and end time. The input and the
 * grouping are logged under the BC tag.
 */
package unnamed

import ai.sync.calls.AppLogger
import ai.sync.calls.businesscard.data.DayOfWeek
import android.content.Context
import java.util.EnumMap

class OpeningHoursFormatter(private val context: Context) {

    /**
     * Walks all days in enum order: first marks the start of a new run, and other marks that " - "
     * has been written. Three consecutive available days X, Y, Z followed by an absent day give "X
     * - Z, " and then the time. A lone day X gives "X, ". Two adjacent days X, Y give "X, Y, ".
     */
    private fun formatDaysAndTime(time: TimeSlot, availableDays: HashSet<DayOfWeek>): String {
        val result = StringBuilder()

        var first = true
        var other = false
        for (i in DayOfWeek.values().indices) {
            val selectedDay = DayOfWeek.values()[i]
            val nextDay = if (i + 1 < DayOfWeek.values().size) {
                DayOfWeek.values()[i + 1]
            } else {
                null
            }

            if (first) {
                if (availableDays.contains(selectedDay)) {
                    result.append(context.getString(selectedDay.textRes))
                    if (nextDay == null) {
                        result.append(", ")
                    }
                    first = false
                }
            } else {
                // On the last day nextDay is null and contains(null) is false, so a run is closed
                // at the end of the enum.
                if (availableDays.contains(selectedDay) && availableDays.contains(nextDay)) {
                    if (!other) {
                        result.append(" - ")
                        other = true
                    }
                } else {
                    if (availableDays.contains(selectedDay)) {
                        if (!other) {
                            result.append((", "))
                        }

                        result.append(context.getString(selectedDay.textRes))
                        if (other || nextDay == null) {
                            result.append(", ")
                            first = true
                            other = false
                        }
                    } else {
                        result.append((", "))
                        first = true
                    }
                }
            }
        }
        val timeDescription = "${time.startTime} - ${time.endTime}"
        result.append(timeDescription)
        return result.toString()
    }

    fun formatSchedule(data: Map<DayOfWeek, SelectableTimes>): List<String> {
        return formatEnumSchedule(toOpeningHoursMap(data))
    }

    fun formatEnumSchedule(data: EnumMap<DayOfWeek, List<OpeningHours>>): List<String> {
        return data.groupAndFormat(::formatDaysAndTime)
    }

    private fun EnumMap<DayOfWeek, List<OpeningHours>>.groupAndFormat(
        create: (time: TimeSlot, days: LinkedHashSet<DayOfWeek>) -> String,
    ): List<String> {
        AppLogger.Default.log("BC", "mapToStrings: $this")
        val byTime = LinkedHashMap<OpeningHours, LinkedHashSet<DayOfWeek>>()
        // EnumMap iterates in enum order, so each day set is ordered, and the linked map keeps the
        // slots in first-seen order.
        forEach { (day, times) ->
            times.forEach { time ->
                byTime[time]?.add(day)
                    ?: byTime.put(time, linkedSetOf(day))
            }
        }
        AppLogger.Default.log("BC", "byTime: $byTime")
        val slots = byTime.map { (time, days) ->
            create(
                TimeSlot(TimeOfDay.of(time.startHour, time.startMinute), TimeOfDay.of(time.endHour, time.endMinute)),
                days
            )
        }

        return slots
    }
}
