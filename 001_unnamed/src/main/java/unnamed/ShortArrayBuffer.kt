package unnamed

/**
 * Growable buffer of shorts; [buffer] returns a copy of the written part.
 */
class ShortArrayBuffer(
    buffer: ShortArray,
) : ResizableBuffer<ShortArray>() {
    internal var data = buffer
    override var size = buffer.size

    init {
        // Guarantees room for at least ten elements, even when the buffer is built from a shorter
        // array.
        ensureCapacity(10)
    }

    override fun ensureCapacity(capacity: Int) {
        if (capacity > data.size) {
            // The max with capacity matters for an empty array, because doubling zero stays zero.
            // For example, 10 slots needing 11 become 20.
            data = data.copyOf(newSize = kotlin.math.max(capacity, data.size * 2))
        }
    }

    override val buffer: ShortArray
        get() = data.copyOf(newSize = size)

    fun append(value: Short) {
        ensureCapacity()
        data[size++] = value
    }
}
