package unnamed

/** A date without time or zone: the served threetenbp LocalDate. */
typealias CalendarDate = org.threeten.bp.LocalDate
