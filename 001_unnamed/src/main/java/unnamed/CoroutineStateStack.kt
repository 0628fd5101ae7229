/*
 * Records thread-context elements with the saved state values that belong to them. It can later
 * hand each value back to its element so that element can restore the coroutine context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class CoroutineStateStack(
    private val context: CoroutineContext,
    size: Int
) {
    private var index = 0 // State stack size
    private val values = arrayOfNulls<Any>(size) // Coroutine state
    private val elements = arrayOfNulls<ThreadContextElement<Any?>>(size) // Corresponding elements

    fun storeElement(element: ThreadContextElement<*>, value: Any?) {
        values[index] = value
        elements[index++] = element as ThreadContextElement<Any?>
    }

    /**
     * Elements are restored in reverse order, so the last one stored is restored first.
     */
    fun restoreContext(current: CoroutineContext) {
        for (index in elements.size - 1 downTo 0) {
            val value = values[index]
            elements[index]!!.restoreThreadContext(current, value)
        }
    }
}
