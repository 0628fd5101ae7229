package unnamed

/**
 * A date-time formatter built from a pattern, as the time and date formatting code names it.
 */
typealias PatternFormatter = org.threeten.bp.format.DateTimeFormatter
