/*
 * Iterates a ShortArray in order. A read past the end reports the error and returns 0, and the
 * index stays at the array size.
 */
package unnamed

import kotlin.collections.ShortIterator

internal class ShortArrayIterator(private val array: ShortArray) : ShortIterator() {
	private var index = 0

	override fun hasNext(): Boolean = index < array.size

	override fun nextShort(): Short {
		return try {
			array[index++]
		} catch (e: ArrayIndexOutOfBoundsException) {
			index--
			ExceptionLogger.report(e.message)
			0
		}
	}
}
