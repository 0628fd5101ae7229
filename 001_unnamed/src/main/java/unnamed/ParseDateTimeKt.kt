package unnamed

import org.threeten.bp.format.DateTimeFormatter

/**
 * The text as a date read with the given formatter, or null when the text does not hold a whole
 * date in that form.
 */
fun String.parseDateTime(formatter: DateTimeFormatter): DateValue? = try {
    CalendarDate.parse(this, formatter)
} catch (e: Exception) {
    null
}
