package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// A capacity of -2 stands for BUFFERED, -1 for CONFLATED
fun <T> Flow<T>.buffer(capacity: Int = -2, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): Flow<T> {
    // Any capacity below -2 is rejected, and so is any other negative value besides -2 and -1.
    require(capacity >= 0 || capacity == -2 || capacity == -1) {
        "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
    }
    // For example, buffer(-1, DROP_LATEST) fails here, because conflation already fixes the
    // overflow policy.
    require(capacity != -1 || onBufferOverflow == BufferOverflow.SUSPEND) {
        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
    }
    // CONFLATED becomes a zero-sized buffer that drops the oldest value on overflow
    var bufferCapacity = capacity
    var overflow = onBufferOverflow
    if (bufferCapacity == -1) {
        overflow = BufferOverflow.DROP_OLDEST
        bufferCapacity = 0
    }
    // Fusion merges this buffer with an upstream fusible flow instead of stacking another buffered
    // stage.
    return when {
        // Fast-path: use operator fusion
        this is FusibleFlow ->
            fuse(capacity = bufferCapacity, onBufferOverflow = overflow)
        // slow-path: create default implementation
        else -> BufferedFlow(this, capacity = bufferCapacity, onBufferOverflow = overflow)
    }
}

/**
 * Capacity 0 with DROP_OLDEST: a slow collector sees only the most recent value.
 */
public fun <T> Flow<T>.conflate(): Flow<T> = buffer(-1)

fun <T> Flow<T>.flowOn(context: CoroutineContext): Flow<T> {
    checkFlowContext(context)
    // An empty context changes nothing, so the same flow instance is returned.
    return if (context == EmptyCoroutineContext) this else when  {
        // Fast-path: use operator fusion
        this is FusibleFlow ->
            fuse(context = context)
        // Slow-path: create the actual flowOn implementation
        else ->
            BufferedFlow(this, context = context)
    }
}

internal fun checkFlowContext(context: CoroutineContext) {
    // A Job in the context is rejected.
    require(context[Job] == null) {
        "Flow context cannot contain job in it. Had $context"
    }
}
