/*
 * Static helpers that sort a mutable list in place, by natural order or by a comparator, and skip
 * the call for lists of zero or one element.
 */
package unnamed

import java.util.Collections

open class ListSorting : ListBase() {
    companion object {
        @JvmStatic
        fun <T : Comparable<T>> sort(list: MutableList<T>) {
            if (list.size > 1) {
                Collections.sort(list)
            }
        }

        @JvmStatic
        fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>) {
            if (list.size > 1) {
                Collections.sort(list, comparator)
            }
        }
    }
}
