package unnamed

/**
 * How often a repeating reminder comes back.
 */
enum class RecurrenceFrequency {
    DAILY,
    WEEKLY,
    MONTHLY,
}
