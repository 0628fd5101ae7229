/*
 * Deprecated Calendar helpers that build a default-zone Calendar from epoch milliseconds and clear
 * its time of day.
 */
package unnamed

import java.util.Calendar

@Deprecated("use java.time.* APIs")
fun calendarFromMillis(millis: Long): Calendar {
  return Calendar.getInstance().apply { timeInMillis = millis }
}

@Deprecated("use java.time.* APIs")
fun Long.calendarFromMillisCopy(): Calendar {
  return Calendar.getInstance().apply { timeInMillis = this@calendarFromMillisCopy }
}

@Deprecated("use java.time.* APIs")
fun Calendar.resetTimeOfDay(): Calendar {
  this[Calendar.HOUR_OF_DAY] = 0
  this[Calendar.MINUTE] = 0
  this[Calendar.SECOND] = 0
  this[Calendar.MILLISECOND] = 0

  return this
}
