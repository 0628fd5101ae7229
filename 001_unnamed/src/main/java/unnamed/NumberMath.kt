/*
 * Provides static helpers that return the largest or smallest of one or more numbers. With no
 * extra arguments each returns its first argument unchanged. For example, maxOfInt(3, 7, 5)
 * returns 7.
 */
package unnamed

open class NumberMath : Comparators() {
    companion object {
        @JvmStatic
        fun maxOfFloat(a: Float, vararg other: Float): Float {
            var maxOf = a
            for (i in other) {
                maxOf = kotlin.math.max(maxOf, i)
            }
            return maxOf
        }

        @JvmStatic
        fun maxOfInt(a: Int, vararg other: Int): Int {
            var maxOf = a
            for (i in other) {
                maxOf = kotlin.math.max(maxOf, i)
            }
            return maxOf
        }

        @JvmStatic
        fun minOfFloat(a: Float, vararg other: Float): Float {
            var minOf = a
            for (i in other) {
                minOf = kotlin.math.min(minOf, i)
            }
            return minOf
        }
    }
}
