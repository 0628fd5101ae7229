/*
 * Array helpers: allocate an empty array with another array's runtime element type, hash nested
 * contents deeply, and reject an end index past the size.
 */
package unnamed

object ArrayOps {

    fun <T> copyOfTyped(reference: Array<T>, newSize: Int): Array<T> {
        val componentType = reference::class.java.componentType
        @Suppress("UNCHECKED_CAST")
        return java.lang.reflect.Array.newInstance(componentType, newSize) as Array<T>
    }

    fun <T> deepHashCodeOf(array: Array<T>): Int =
        array.contentDeepHashCode()

    fun checkToIndex(toIndex: Int, size: Int) {
        // An index equal to size is accepted, since it is an exclusive upper bound.
        if (toIndex > size) {
            IndexChecks.throwIndexOutOfBounds("toIndex (", toIndex, ") is greater than size (", size, ").")
        }
    }

}
