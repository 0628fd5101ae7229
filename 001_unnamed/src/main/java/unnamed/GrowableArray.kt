/*
 * Array of atomic slots that reads out of range as null and grows on out-of-range writes by
 * copying into a larger array published through a volatile field.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

class GrowableArray<T>(initialSize: Int) {

    @Volatile
    private var array = AtomicReferenceArray<T>(initialSize)

    fun size(): Int {
        return array.length()
    }

    operator fun get(index: Int): T? {
        val array = this.array
        // A negative index still throws from AtomicReferenceArray.
        return if (index < array.length()) {
            array[index]
        } else {
            return null
        }
    }

    operator fun set(index: Int, value: T) {
        val array = this.array
        val oldLength = array.length()
        if (index < oldLength) {
            array[index] = value
        } else {
            // At least doubles: length 4 with set(5) gives max(6, 8) = 8; set(20) gives 21.
            val newLength = Math.max(index + 1, oldLength * 2)
            val newArray = AtomicReferenceArray<T>(newLength)
            for (i in 0 until oldLength) {
                newArray[i] = array[i]
            }
            newArray[index] = value
            // Assigned only after the copy and the new value are in place, so readers never see a
            // half-filled array.
            this.array = newArray
        }
    }
}
