/*
 * Grows a UIntArray as values are appended, and toArray returns a copy trimmed to the filled size.
 */
package unnamed

@OptIn(ExperimentalUnsignedTypes::class)
class IntArrayBuilder(bufferWithData: UIntArray) : ResizableBuffer() {

    private var buffer: UIntArray = bufferWithData

    override var size = buffer.size

    init {
        // Gives at least ten slots while keeping size unchanged; for example, a 3-element start
        // becomes a 10-slot buffer with size 3.
        ensureCapacity(10)
    }

    override fun getBuffer(): Any = toArray()

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Growth at least doubles, so a 10-slot buffer that needs 11 slots grows to 20.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    fun add(value: UInt) {
        ensureCapacity()
        buffer[size++] = value
    }

    fun toArray(): UIntArray = buffer.copyOf(size)
}
