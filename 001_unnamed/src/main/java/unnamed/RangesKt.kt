/*
 * Operators that build closed Double and Float ranges and a half-open Double range.
 */
package unnamed

import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.OpenEndRange

/**
 * Throws IllegalArgumentException naming the step when the caller's positivity check fails.
 */
@PublishedApi
internal fun checkStepPositive(isPositive: Boolean, step: Number) {
    require(isPositive) {
        "Step must be positive, was: $step."
    }

}

inline operator fun Double.rangeTo(that: Double): ClosedFloatingPointRange<Double> =
    DoubleRange(this, that)

inline operator fun Float.rangeTo(that: Float): ClosedFloatingPointRange<Float> =
    FloatRange2(this, that)

public inline infix fun Double.until(that: Double): OpenEndRange<Double> {
    return DoubleOpenRange(this, that)
}
