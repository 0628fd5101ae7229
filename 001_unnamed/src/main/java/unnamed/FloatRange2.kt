/*
 * Closed float range in which both ends count as inside. Every empty range equals every other
 * empty range and hashes to -1.
 */
package unnamed

import kotlin.ranges.ClosedFloatingPointRange

class FloatRange2(override val start: Float, override val endInclusive: Float) : ClosedFloatingPointRange<Float> {
    override fun lessThanOrEquals(a: Float, b: Float): Boolean {
        return a <= b
    }

    override operator fun contains(value: Float): Boolean = value >= start && value <= endInclusive

    /**
     * Also empty when either end is NaN, because any comparison with NaN is false.
     */
    override fun isEmpty(): Boolean = !(start <= endInclusive)

    override fun equals(other: Any?): Boolean =
            other is FloatRange2 && (isEmpty() && other.isEmpty() || start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int =
            if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()

    override fun toString(): String = "$start..$endInclusive"
}
