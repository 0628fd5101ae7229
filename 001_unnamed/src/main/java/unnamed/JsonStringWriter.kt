/*
 * Builds JSON text in a pooled char array: every write grows the array if needed, then appends at
 * size, and toString copies out the first size chars. writeString copies text between quotes and,
 * at the first char with a nonzero escape flag, hands the rest to writeEscaped. release gives the
 * current array back to CharBufferPool, so read toString before it.
 */
package unnamed

class JsonStringWriter : JsonWriter {
    private var buffer = CharBufferPool.instance.acquire()

    private var size = 0

    override fun writeChar(c: Char) {
        reserve(1)
        this.buffer[size++] = c
    }

    override fun writeLong(value: Long) {
        writeRaw(value.toString())
    }

    override fun writeRaw(text: String) {
        val length: Int = text.length
        if (length == 0) return
        reserve(length)
        text.toCharArray(buffer, size, 0, length)
        size += length
    }

    override fun writeString(text: String) {
        reserve(text.length + 2)  // room for the surrounding quotes
        val buffer: CharArray = this.buffer
        // Text goes one past the opening quote placed at the old size.
        var i = size + 1
        size.also { buffer[it] = '"' }
        val length: Int = text.length
        text.toCharArray(buffer, i, 0, length)
        for (j in i until i + length) {
            val c = buffer[j]
            if (c.code < escapeFlags.size && escapeFlags[c.code].toInt() != 0) {
                // j - i is that char's index in text and j is its output slot, since earlier chars
                // are already in place.
                writeEscaped(j - i, j, text)
                return
            }
        }
        buffer[i + length] = '"'
        size = i + length + 1
    }

    private fun writeEscaped(firstEscapedChar: Int, currentSize: Int, string: String) {
        var size = currentSize

        for (i in firstEscapedChar until string.length) {
            size = grow(size, 2)
            val c = string[i]
            if (c.code < escapeFlags.size) {
                val escapeFlag = escapeFlags[c.code]
                // Flag 0 copies the char, 1 writes its escapeTable entry, and any other value
                // writes a backslash followed by that value as a char.
                if (escapeFlag.toInt() == 0) {
                    buffer[size++] = c
                } else if (escapeFlag.toInt() == 1) {
                    val escape = escapeTable[c.code]
                    val offset = grow(size, escape.length)
                    escape.toCharArray(buffer, offset, 0, escape.length)
                    size = offset + escape.length
                    this.size = size
                } else {
                    buffer[size++] = '\\'
                    buffer[size++] = escapeFlag.toInt().toChar()
                    this.size = size
                }
            } else {
                buffer[size++] = c
            }
        }
        size = grow(size, 1)
        buffer[size++] = '"'
        this.size = size
    }

    private fun reserve(expected: Int) {
        grow(size, expected)
    }

    private fun grow(currentSize: Int, delta: Int): Int {
        val required = delta + currentSize
        val buffer = buffer
        // Grows once required reaches capacity, at least doubling: capacity 16, size 10, delta 6
        // gives required 16 and a new length of max(16, 20) = 20.
        if (buffer.size <= required) {
            val newSize = required.coerceAtLeast(currentSize * 2)
            this.buffer = buffer.copyOf(newSize)
        }
        return currentSize
    }

    fun release() {
        CharBufferPool.instance.release(this.buffer)
    }

    override fun toString(): String {
        return String(buffer, 0, size)
    }
}
