/*
 * A channel flow that fails when its producer block returns while the channel is still open for
 * sending.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Channel flow whose [block] has to leave the channel closed when it returns,
 * e.g. by ending with `awaitClose { ... }`.
 */
class CallbackFlow<T>(
    private val block: suspend ChannelHolder<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -2,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(block, context, capacity, onBufferOverflow) {
    override suspend fun produce(scope: ChannelHolder<T>) {
        super.produce(scope)
        // Checked after super.produce so that the block has fully run; an open channel here means
        // no awaitClose ended the block.
        if (!scope.isClosedForSend()) Logger.throwIllegalState("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
            "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
            "See callbackFlow API documentation for the details.")
    }

    /**
     * Fusion rebuilds a CallbackFlow with the same block, so the fused flow keeps the
     * closed-channel check.
     */
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow2<T> =
        CallbackFlow(block, context, capacity, onBufferOverflow)
}
