/*
 * Grows a char array as characters are appended after the initial array's contents, and hands out
 * a copy trimmed to the written length.
 */
package unnamed

class CharArrayBuilder(private var buffer: CharArray) : ResizableBuffer<CharArray>() {
    var length: Int = buffer.size
        private set

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // For example, a size of 10 that needs 11 grows to 20.
            val newLength = Math.max(requiredCapacity, buffer.size * 2)
            buffer = buffer.copyOf(newLength)
        }
    }

    override val size
        get() = length

    fun append(c: Char) {
        ensureCapacity()
        buffer[length++] = c
    }

    override fun getBuffer() = buffer.copyOf(size)
}
