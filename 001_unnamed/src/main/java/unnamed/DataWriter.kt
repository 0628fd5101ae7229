/*
 * Declares the contract for writing one element of type T through a BatchResult and returning a
 * Boolean.
 */
package unnamed

interface DataWriter<T> {
    fun write(writer: BatchResult, element: T): Boolean
}
