/*
 * Helpers for comparisons that try selector functions in order and return the first non-zero
 * result, treating null as smaller than any value. They also expose natural and reverse
 * comparators cast to the caller's type.
 */
package unnamed

import java.util.Comparator

object Comparators {
    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<T>> naturalOrderComparator(): Comparator<T> = NaturalOrder as Comparator<T>

    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<T>> reverseOrderComparator(): Comparator<T> = ReverseNaturalOrder as Comparator<T>

    /**
     * Returns 0 when every selector ties, and also for an empty array; the public entry points
     * require at least one selector.
     */
    fun <T> compareBySelectors(a: T, b: T, selectors: Array<out (T) -> Comparable<*>?>): Int {
        for (sel in selectors) {
            val d = compareNullable(sel(a), sel(b))
            if (d != 0) {
                return d
            }
        }
        return 0
    }

    fun <T> compareBy(a: T, b: T, vararg selectors: (T) -> Comparable<*>?): Int {
        require(selectors.size > 0)
        return compareBySelectors(a, b, selectors)
    }

    fun <T> comparingBy(vararg selectors: (T)-> Comparable<*>?): Comparator<T>? {
        require(selectors.size > 0)
        return Comparator { o1, o2 -> compareByFunctions(selectors, o1, o2) }
    }


    fun <T> compareByFunctions(selectors: Array<out (T) -> Comparable<*>?>, o1: T, o2: T): Int {
        return compareBySelectors(o1, o2, selectors)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
        // The identity check returns 0 for the same instance and for two nulls. Example:
        // compareNullable(null, 3) is -1 and compareNullable(3, null) is 1.
        return if (a === b) {
            0
        } else {
            when {
                a == null -> -1
                b == null -> 1
                else -> (a as Comparable<Any>).compareTo(b)
            }
        }
    }

}
