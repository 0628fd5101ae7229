/*
 * Walks a byte array in order, yielding zero instead of throwing past the end.
 */
package unnamed

class ByteArrayIterator(
    private val array: ByteArray
) : ByteIterator() {

    private var index = 0
    override fun hasNext() = index < array.size

    override fun nextByte(): Byte {
        return try {
            array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // The index was bumped before the failed read, so this keeps it at size.
            index--
            ExceptionLogger.report(e.message)
            0
        }
    }
}
