package unnamed

import kotlin.ranges.OpenEndRange

/**
 * An open-ended range of [Double] values that contains [start]
 * but doesn't contain its [endExclusive] value.
 */

class DoubleOpenRange (override val start: Double,
                       override val endExclusive: Double):OpenEndRange<Double> {

    public fun  containsValue( value: Double): Boolean {
        // Example: 1.0..<2.0 contains 1.0 but not 2.0; a NaN value is never contained.
        return value >= start && value < endExclusive
    }
    override fun contains(value: Double): Boolean = containsValue(value)

    /**
     * Checks whether the range is empty.
     *
     * The range is empty if its start value is greater than or equal to the end value.
     */
    override fun isEmpty(): Boolean {
        // Written as a negation so a NaN bound also counts as empty.
        return !(start < endExclusive)
    }

    /**
     * Checks whether the specified [other] object is equal to the current object.
     *
     * Two ranges are considered equal if both are empty or if both their start and end values are equal.
     */
     override fun equals(other: Any?): Boolean {
        if (other is DoubleOpenRange) {
            // All empty ranges are equal whatever their bounds, e.g. 5.0..<1.0 equals 2.0..<2.0.
            return isEmpty() && other.isEmpty() ||
                    start == other.start && endExclusive == other.endExclusive
        }
        return false
    }

    /**
     * Returns a hash code value of the object.
     *  If the range is empty, the result is `-1`.
     */
     override fun hashCode(): Int {
        // All empty ranges hash to -1, matching equals.
        return if (isEmpty()) -1 else 31 * start.hashCode() + endExclusive.hashCode()
    }

    /** Returns a string representation of the object. */
     override fun toString(): String = "$start..<$endExclusive"
}
