/*
 * Iterates a DoubleArray in order. Reading past the end logs the error, leaves the index at the
 * size and returns 0.0.
 */
package unnamed

class DoubleArrayIterator(private val array: DoubleArray) : DoubleIterator() {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun nextDouble(): Double {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            ExceptionLogger.log(e.message)
            return 0.0
        }
    }
}
