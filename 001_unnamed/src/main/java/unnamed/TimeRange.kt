/*
 * A read-only pair of Long bounds, startMillis and endMillis, supplied by implementers.
 */
package unnamed

interface TimeRange {
    val startMillis: Long
    val endMillis: Long
}
