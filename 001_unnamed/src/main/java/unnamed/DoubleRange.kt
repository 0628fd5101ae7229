/*
 * A closed range of Doubles in which every empty range counts as equal to every other and hashes
 * to -1. A range is empty when start exceeds the end or either bound is NaN.
 */
package unnamed

import kotlin.ranges.ClosedFloatingPointRange

class DoubleRange(
    override val start: Double, override val endInclusive: Double
): ClosedFloatingPointRange<Double> {

    override fun lessThanOrEquals(a: Double, b: Double): Boolean = a <= b

    override fun contains(value: Double): Boolean = value >= start && value <= endInclusive

    override fun isEmpty(): Boolean = !(start <= endInclusive)

    override fun equals(other: Any?): Boolean {
        // So 3.0..1.0 equals 5.0..2.0, while two non-empty ranges must match on both bounds.
        return other is DoubleRange && (isEmpty() && other.isEmpty() ||
                start == other.start && endInclusive == other.endInclusive)
    }

    override fun hashCode(): Int {
        return if (isEmpty())
            -1
        else
            start.hashCode() * 31 + endInclusive.hashCode()
    }

    override fun toString(): String = "$start..$endInclusive"
}
