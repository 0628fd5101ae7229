/*
 * Collects UShort values into a buffer that grows, and build() returns a copy trimmed to the
 * number of values appended.
 */
package unnamed

@OptIn(ExperimentalUnsignedTypes::class)
class ShortArrayBuilder(
    bufferWithData: UShortArray
) : ResizableBuffer<UShortArray>() {
    private var data: UShortArray = bufferWithData
    /**
     * The count of used slots; it starts as the full length of the given array, so appends go
     * after its existing values.
     */
    private var size = bufferWithData.size

    override fun build(): UShortArray = data.copyOf(getSize())

    override fun ensureCapacity(requiredCapacity: Int) {
        // Growth at least doubles: a 4-slot buffer asked for 10 grows to max(10, 8) = 10 slots,
        // and a 10-slot buffer asked for 11 grows to 20.
        if (data.size < requiredCapacity) data = data.copyOf(requiredCapacity.coerceAtLeast(data.size * 2))
    }

    override fun getSize() = size

    fun append(c: UShort) {
        ensureCapacity()
        data[size++] = c
    }

    /**
     * This block comes after the property initializers, so data and size are already set when the
     * buffer is first grown to at least 10 slots.
     */
    init {
        ensureCapacity(10)
    }
}
