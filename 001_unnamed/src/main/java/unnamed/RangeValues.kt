/*
 * Exposes optional lower and upper bounds; either may be null.
 */
package unnamed

interface RangeValues {
  val minValue: Double?
  val maxValue: Double?
}
