package unnamed

/** A calendar date as the full-report entities carry it: the same type as CalendarDate. */
typealias DateValue = CalendarDate
