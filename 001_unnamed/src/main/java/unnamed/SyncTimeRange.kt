package unnamed

/** A time range given by its start and end in epoch millis. */
interface SyncTimeRange {
    val startMillis: Long
    val endMillis: Long
}
