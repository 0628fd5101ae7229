/*
 * Pool of char arrays shared between threads, with the total pooled length kept below
 * JsonPoolConfig.poolSize.
 */
package unnamed

internal open class CharArrayPool {

    private val pool = ArrayDeque<CharArray>()
    var currentSize = 0

    fun release(array: CharArray) {
        synchronized(this) {
            // Strictly below the cap: with currentSize 0, an 8-char array is kept only when
            // poolSize is over 8.
            if (currentSize + array.size < JsonPoolConfig.poolSize) {
                currentSize += array.size
                pool.addLast(array)
            }
        }
    }

    /**
     * Returns the most recently released array, and size is used only when the pool is empty.
     */
    fun acquire(size: Int): CharArray {
        val cs = synchronized(this) {
            // takes a pooled array, if there is one
            pool.removeLastOrNull()?.also {
                currentSize -= it.size
            }
        }
        return cs ?: CharArray(size)
    }
}
