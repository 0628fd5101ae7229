/*
 * Abstract buffer of type T with a size; ensureCapacity defaults to room for one more than size.
 */
package unnamed

abstract class ResizableBuffer<T : Any?> {
    abstract val buffer: T

    abstract val size: Int

    abstract fun ensureCapacity(requiredCapacity: Int = size + 1)
}
