/*
 * Walks a BooleanArray in order; reading past the end reports the error and returns false instead
 * of throwing.
 */
package unnamed

import kotlin.collections.BooleanIterator

internal class BooleanArrayIterator(private val array: BooleanArray) : BooleanIterator() {
    private var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun nextBoolean(): Boolean {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so index stays at array.size.
            index--
            ExceptionLogger.report(e.message)
            return false
        }
    }
}
