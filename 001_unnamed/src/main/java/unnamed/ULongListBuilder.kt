package unnamed

/**
 * Growable buffer of unsigned longs. It starts with the given array, whose full length counts as
 * content, and has room for at least 10.
 */
@OptIn(ExperimentalUnsignedTypes::class)
internal class ULongListBuilder(ulongs: ULongArray) : ResizableBuffer() {

    private var longs = ulongs
    override var size: Int = longs.size

    init {
        ensureCapacity(10)
    }

    override fun getBuffer(): Any = toULongArray()

    /**
     * Copies only the first size values, so spare capacity is never returned.
     */
    fun toULongArray(): ULongArray = longs.copyOf(size)

    fun add(c: ULong) {
        ensureCapacity()

        // Writes at the old size, then increments it.
        longs[size++] = c
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (longs.size < requiredCapacity) {
            // Grows to the larger of the required size and double the current size; a 10-slot
            // array needing 11 becomes 20.
            longs = longs.copyOf(requiredCapacity.coerceAtLeast(longs.size * 2))
        }
    }
}
