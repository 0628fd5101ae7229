/*
 * Defines two internal sentinel symbols and a millisecond-to-nanosecond conversion that clamps to
 * zero and Long.MAX_VALUE instead of overflowing.
 */
package unnamed

internal val REMOVED_TASK = Symbol("REMOVED_TASK")
internal val CLOSED_EMPTY = Symbol("CLOSED_EMPTY")

fun millisToNanos(timeMillis: Long): Long = when {
    timeMillis <= 0L -> 0L
    timeMillis >= Long.MAX_VALUE / 1_000_000L -> Long.MAX_VALUE
    else -> timeMillis * 1_000_000L
}
