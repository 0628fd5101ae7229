/*
 * Exposes a time span as start and end values in milliseconds.
 */
package unnamed

interface TimeRange2 {
    val startMillis: Long
    val endMillis: Long
}
