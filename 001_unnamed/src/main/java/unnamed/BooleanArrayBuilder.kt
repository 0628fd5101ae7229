package unnamed

import kotlin.math.max

class BooleanArrayBuilder(bufferWithData: BooleanArray) : ResizableBuffer<BooleanArray>() {
    @JvmField
    var buffer: BooleanArray = bufferWithData

    @JvmField
    var size: Int = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            buffer = buffer.copyOf(max(requiredCapacity, 2 * buffer.size))
        }
    }

    override fun getSize(): Int {
        return size
    }

    fun append(c: Boolean) {
        ensureCapacity()
        buffer[size++] = c
    }

    override fun getBuffer(): BooleanArray {
        return buffer.copyOf(size)
    }
}
