/*
 * Growable float buffer that appends after the initial data, because size starts at that array's
 * length.
 */
package unnamed

class FloatArrayBuffer(
    bufferWithData: FloatArray
) : GrowableBuffer<FloatArray>() {

    private var data: FloatArray = bufferWithData

    override var size: Int = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (data.size < requiredCapacity) {
            // Grows to at least double, e.g. 10 slots needing 11 become 20.
            data = data.copyOf(requiredCapacity.coerceAtLeast(data.size * 2))
        }
    }

    override val buffer: FloatArray
        get() = data.copyOf(size)

    fun append(value: Float) {
        ensureCapacity()
        data[size++] = value
    }
}
