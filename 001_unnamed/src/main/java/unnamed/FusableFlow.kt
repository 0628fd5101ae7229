package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The defaults add no context and suspend the producer when the buffer is full.
 */
interface FusableFlow<T> : DataFlow<T> {

    /**
     * Returns a flow fused with the given context, capacity and buffer overflow strategy.
     */
    fun fuse(
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = -3,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
    ): DataFlow<T>
}
