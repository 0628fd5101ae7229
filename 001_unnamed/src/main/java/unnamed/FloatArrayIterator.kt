/*
 * Iterates a FloatArray by index, and when read past the end it logs and returns 0f instead of
 * throwing.
 */
package unnamed

/**
 * An iterator over an array of floats.
 */
internal class FloatArrayIterator(private val array: FloatArray) : kotlin.collections.FloatIterator() {
    private var index = 0
    override fun hasNext(): Boolean = index < array.size

    override fun nextFloat(): Float =
            try {
                array[index++]
            } catch (e: ArrayIndexOutOfBoundsException) {
                // Undoes the post-increment, so index stays at size and hasNext stays false.
                index--
                ExceptionLogger.log(e.message)
                0f
            }
}
