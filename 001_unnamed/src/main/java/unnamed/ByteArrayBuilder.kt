package unnamed

/**
 * Resizeable buffer for appending binary data one byte at a time.
 *
 * Net result should be a single `ByteArray`.
 */
class ByteArrayBuilder(bufferWithData: ByteArray) : ResizableBuffer<ByteArray>() {
    /**
     * Buffer that contains result data while being built
     */
    private var array: ByteArray = bufferWithData

    /**
     * Starts at the length of the given array, so its bytes count as already written.
     */
    override var size: Int = bufferWithData.size
        private set

    init {
        // Guarantees room for at least 10 bytes, even when starting from an empty array.
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (array.size < requiredCapacity) {
            // Grows to at least double the size. For example, a length of 10 with 11 required
            // grows to 20.
            array = array.copyOf(requiredCapacity.coerceAtLeast(array.size * 2))
        }
    }

    fun writeByte(b: Byte) {
        ensureCapacity()
        array[size++] = b
    }

    override val buffer: ByteArray
        // Returns a copy trimmed to size, so callers cannot change the internal buffer.
        get() = array.copyOf(size)
}
