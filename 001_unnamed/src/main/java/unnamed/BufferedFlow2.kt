/*
 * Carries an upstream flow with an extra buffer capacity, overflow policy and coroutine context,
 * and has no behavior of its own.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlin.coroutines.CoroutineContext

internal class BufferedFlow2<out T>(
    @JvmField val upstream: DataFlow<T>,
    @JvmField val extraBufferCapacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow,
    @JvmField val context: CoroutineContext
)
