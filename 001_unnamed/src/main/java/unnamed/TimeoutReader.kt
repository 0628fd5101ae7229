/*
 * Reads a String, possibly null, within a timeout. Implementors must also be a coroutine Delay.
 */
package unnamed

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
interface TimeoutReader : Delay {
    fun read(timeout: Long): String?
}
