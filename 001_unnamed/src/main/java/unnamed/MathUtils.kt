/*
 * Static rounding helpers. NaN input is reported and mapped to 0, and out-of-range doubles are
 * clamped when converted to Int.
 */
package unnamed

open class MathUtils private constructor() : MathBase() {

    companion object {

        /**
         * Math.round rounds half up, so 2.5 gives 3 and -2.5 gives -2.
         */
        fun roundToLong(value: Double): Long {
            if (value.isNaN()) {
                Logger10.reportError("Cannot round NaN value.")
                return 0L
            } else {
                return Math.round(value)
            }
        }

        fun roundToLong(value: Float): Long {
            return roundToLong(value.toDouble())
        }

        fun roundToInt(value: Double): Int {
            if (value.isNaN()) {
                Logger10.reportError("Cannot round NaN value.")
                return 0
            }

            // Clamping keeps toInt from wrapping: 3e9 gives Integer.MAX_VALUE rather than a
            // negative number.
            if (value > Integer.MAX_VALUE) {
                return Integer.MAX_VALUE
            } else if (value < Integer.MIN_VALUE) {
                return Integer.MIN_VALUE
            }

            return Math.round(value).toInt()
        }

        fun roundToInt(value: Float): Int {
            if (value.isNaN()) {
                Logger10.reportError("Cannot round NaN value.")
                return 0
            }

            // Math.round(Float) already returns an Int that saturates at the Int bounds.
            return Math.round(value)
        }

        fun sign(value: Int): Int {
            return Integer.signum(value)
        }
    }
}
