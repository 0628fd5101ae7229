/*
 * A sync time range that is either unbounded or between a start and end date.
 */
package unnamed

import java.util.Date

sealed class SyncPeriod {
    object Unbounded : SyncPeriod()
    class Between(
        val start: Date,
        val end: Date
    ) : SyncPeriod()
}
