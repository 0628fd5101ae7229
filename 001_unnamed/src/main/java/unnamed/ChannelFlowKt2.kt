/*
 * Forwards a channel's elements into a flow collector, or wraps the channel as a flow; both public
 * entry points pass consume = true.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowCollector<T>.emitAll(channel: ReceiveChannel<T>): Unit =
    emitAllImpl(channel, consume = true)

fun <T> ReceiveChannel<T>.consumeAsFlow(): Flow<T> = ChannelAsFlow(this, consume = true)

private suspend fun <T> FlowCollector<T>.emitAllImpl(
    channel: ReceiveChannel<T>,
    consume: Boolean,
) {
    ensureActive()
    var cause: Throwable? = null
    try {
        for (element in channel) emit(element)
    } catch (e: Throwable) {
        // Kept so the finally block cancels the channel with this failure, while the rethrow still
        // passes it to the caller.
        cause = e
        throw e
    } finally {
        // Cancel the channel with the failure cause (or none) once it has been drained
        if (consume) channel.cancelConsumed(cause)
    }
}
