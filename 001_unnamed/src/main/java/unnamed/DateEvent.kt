/*
 * Pairs an analytics event type with a calendar date given as year, month and day.
 */
package unnamed

data class DateEvent(val type: AnalyticsEvent, val year: Int, val month: Int, val day: Int

)
