/*
 * Appends unsigned bytes into a growing UByteArray seeded with data counted as full. The init
 * block reserves at least 10 slots, and buffer returns a copy cut to the filled size.
 */
package unnamed

class UByteArrayBuilder(bufferWithData: UByteArray) : ResizableBuffer<UByteArray>() {
    private var array: UByteArray = bufferWithData
    private var size = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override val buffer: UByteArray
        get() = array.copyOf(size())

    override fun ensureCapacity(requiredCapacity: Int) {
        if (array.size < requiredCapacity) {
            // An empty starting array asked for 10 slots gets exactly 10, because doubling zero
            // stays zero.
            array = array.copyOf(requiredCapacity.coerceAtLeast(array.size * 2))
        }
    }

    override fun size(): Int = size

    fun append(c: UByte) {
        ensureCapacity()
        array[size++] = c
    }
}
