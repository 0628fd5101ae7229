/*
 * Either run immediately, or at a given time held as a Long.
 */
package unnamed

sealed class ScheduleTime {
    object ImmediateTime : ScheduleTime()
    data class SpecificTime(val time: Long) : ScheduleTime()
}
