package unnamed

/**
 * An iterator over an `LongArray`.
 */
internal class LongArrayIterator(
    /**
     * The array over which this  iterates.
     */
    private val array: LongArray
) : LongIterator() {
    /**
     * The index of the element that will be returned by the next call to [.nextLong].
     */
    private var index = 0
    override fun hasNext(): Boolean {
        return index < array.size
    }

    /**
     * Past the end, index is restored, the error logged and 0 returned instead of throwing.
     */
    override fun nextLong(): Long {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            ExceptionLogger.log(e.message)
        }
        return 0
    }
}
