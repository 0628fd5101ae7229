/*
 * A growable double array that counts the given starting values as content and at least doubles
 * its capacity when it grows.
 */
package unnamed

import kotlin.math.max

internal class DoubleArrayBuffer(
    bufferWithData: DoubleArray
) : ResizableBuffer<DoubleArray>() {

    private var data: DoubleArray = bufferWithData

    private var position: Int = bufferWithData.size

    init {
        // For example, a 4-element start grows to max(10, 8) = 10 slots, while a 12-element start
        // is left as it is.
        ensureCapacity(10)
    }

    override val size: Int
        get() = position

    override val buffer: DoubleArray
        get() = data.copyOf(size)

    override fun ensureCapacity(requiredCapacity: Int) {
        if (data.size < requiredCapacity) {
            data = data.copyOf(max(requiredCapacity, data.size * 2))
        }
    }

    fun add(value: Double) {
        ensureCapacity()
        data[position++] = value
    }
}
