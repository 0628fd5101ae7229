/*
 * Wraps a LongArray as a growable buffer that adopts the given array as fully filled and grows by
 * doubling.
 */
package unnamed

class GrowableLongArray : ResizableBuffer<LongArray> {

    private var buffer: LongArray
    override var size = 0

    constructor(bufferWithData: LongArray) {
        buffer = bufferWithData
        size = bufferWithData.size
        // Guarantees at least ten slots, so an empty or short starting array is copied into a
        // larger one.
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Grows to the larger of the required size and twice the current length, e.g. 10 slots
            // become 20.
            buffer = buffer.copyOf(maxOf(requiredCapacity, buffer.size * 2))
        }
    }

    fun append(value: Long) {
        ensureCapacity()
        buffer[size++] = value
    }

    override fun toArray(): LongArray = buffer.copyOf(size)
}
