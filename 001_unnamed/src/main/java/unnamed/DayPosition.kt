package unnamed

/** Where a picker day cell sits in its month, as DateRange.classifyAgainstMin/Max return it. */
object DayPosition {
    const val OTHER = 0
    const val FIRST_DAY_OF_MONTH = 1
    const val LAST_DAY_OF_MONTH = 2
}
