/*
 * Holds a flat float buffer sized to the product of a shape's dimensions and reallocates it when
 * the shape changes.
 */
package unnamed

class FloatTensor(
    var shape: IntArray,
) {

    var size: Int = productOf(shape)
    private set
    var data: FloatArray = FloatArray(size)
    val rank: Int get() = shape.size

    /**
     * Keeps the first min(old, new) values and leaves the rest zero; e.g. shape [2,3] to [4,2]
     * copies 6 values into 8 slots.
     */
    fun reshape(newShape: IntArray) {
        shape = newShape
        val newTotalSize = productOf(newShape)
        val newData = FloatArray(newTotalSize)

        // Copy data from old array to new array
        System.arraycopy(data, 0, newData, 0, minOf(size, newTotalSize))

        data = newData
        size = newTotalSize
    }

    fun getDimension(index: Int): Int = shape[index]

    companion object {
        /**
         * Multiplies every dimension, e.g. [2,3,4] gives 24; an empty shape goes to the
         * unsupported thrower.
         */
        private fun productOf(items: IntArray): Int {
            if (items.isEmpty()) {
                UnsupportedThrower.throwUnsupported("Empty array can't be reduced.")
            }

            var result = items[0];

            for (i in 1 until items.size) {
                result *= items[i]
            }

            return result;
        }
    }
}
