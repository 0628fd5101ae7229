/*
 * Appends ints into a growing IntArray seeded with data whose full length counts as filled, and
 * returns a copy trimmed to the filled size.
 */
package unnamed

class IntArrayBuilder2(bufferWithData: IntArray) : ResizableBuffer<IntArray>() {
  private var array = bufferWithData
  private var size = bufferWithData.size

  init {
    ensureCapacity(10)
  }

  override fun ensureCapacity(requiredCapacity: Int) {
    if (array.size < requiredCapacity) {
      // Grows to the larger of the requested size and double the current length: a 10-slot array
      // needing 11 becomes 20.
      array = array.copyOf(requiredCapacity.coerceAtLeast(array.size * 2))
    }
  }

  override fun size(): Int = size

  fun append(c: Int) {
    ensureCapacity()
    array[size++] = c
  }

  override val buffer: IntArray
    get() = array.copyOf(size())
}
