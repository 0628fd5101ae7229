/*
 * A SyncTimeRange whose start and end are both fixed at zero.
 */
package unnamed

class NoOpTimeRange: SyncTimeRange {
    override val startMillis: Long
        get() = 0
    override val endMillis: Long
        get() = 0
}
