/*
 * Gives out its value once; compareAndSet makes every later or racing read return null.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

data class SingleEvent<out T>(private val _data: T) {
    private val handled = AtomicBoolean(false)
    fun getContentIfNotHandled(): T? = if (handled.compareAndSet(false, true)) _data
    else null
}
