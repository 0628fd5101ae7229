/*
 * Converts between stored per-day OpeningHours lists and the editable SelectableTimes schedule,
 * turning each pair of hour and minute fields into a TimeSlot and back.
 */
package unnamed

import ai.sync.calls.businesscard.data.DayOfWeek
import java.util.EnumMap

/**
 * Functions for mapping business card opening hours data
 */

internal fun toTimeRange(openingHours: OpeningHours) = TimeSlot(
    TimeOfDay.of(openingHours.startHour, openingHours.startMinute)!!,
    TimeOfDay.of(openingHours.endHour, openingHours.endMinute)!!
)

internal fun normalizeSchedule(map: Map<DayOfWeek, List<OpeningHours>>?): EnumMap<DayOfWeek, SelectableTimes> {
    val schedule = EnumMap<DayOfWeek, SelectableTimes>(DayOfWeek::class.java)
    // A null input returns an empty map, without the disabled days added below.
    if (map == null) {
        return schedule
    }
    // Days present in the input become enabled and keep their slot order, e.g. MONDAY with one
    // 9:00–17:00 entry gives one enabled slot.
    map.mapValuesTo(schedule) { (_, hours) ->
        hours.toDaySchedule()
    }
    // Add disabled days
    DayOfWeek.values().filterNot { map.keys.contains(it) }.forEach {
        // Each day missing from the input gets a disabled entry holding one default TimeSlot, so
        // the result covers every DayOfWeek value.
        schedule[it] = SelectableTimes(linkedSetOf(TimeSlot()), false)
    }
    return schedule
}

internal fun toOpeningHoursMap(selected: Map<DayOfWeek, SelectableTimes>): EnumMap<DayOfWeek, List<OpeningHours>> {
    val map = EnumMap<DayOfWeek, List<OpeningHours>>(DayOfWeek::class.java)

    // Disabled days and days without times are dropped. On the next normalizeSchedule they
    // reappear as disabled days.
    selected.filter { it.value.enabled && it.value.times.isNotEmpty() }.mapValuesTo(map) { (_, times) -> times.times.map { it.toOpeningHoursDto() } }
    return map
}

internal fun TimeSlot.toOpeningHoursDto() =
    OpeningHours(startTime.hour, startTime.minute, endTime.hour, endTime.minute)

internal fun List<OpeningHours>.toDaySchedule(): SelectableTimes {
    val times = LinkedHashSet(this.map { openingHours -> toTimeRange(openingHours) })
    return SelectableTimes(times, true)
}
