/*
 * Value holder for a month number and year, compared by both fields.
 */
package unnamed

data class MonthSnapshot(val month: Int, val year: Int)
