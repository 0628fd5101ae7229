/*
 * Collects booleans into a growable array that starts out holding every element of the given
 * array, so appends go after them; buffer returns a copy trimmed to size.
 */
package unnamed

import kotlin.math.max

class BooleanArrayBuilder(bufferWithData: BooleanArray) : ResizableBuffer<BooleanArray>() {
    private var array: BooleanArray = bufferWithData

    override var size: Int = bufferWithData.size
        private set

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (array.size < requiredCapacity) {
            // Grows to at least double the length: an array of length 10 that needs 11 becomes 20,
            // and an empty array asked for 10 becomes 10.
            array = array.copyOf(max(requiredCapacity, 2 * array.size))
        }
    }

    fun append(c: Boolean) {
        ensureCapacity()
        array[size++] = c
    }

    override val buffer: BooleanArray
        get() = array.copyOf(size)
}
