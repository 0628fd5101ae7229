package unnamed

import java.util.concurrent.CancellationException

/**
 * Receiving side of a channel.
 */
interface ReceiveChannel<out E> {

    /**
     * Cancels this channel with an optional [cause].
     */
    public fun cancel(cause: CancellationException? = null)

    /**
     * Takes an element without suspending.
     */
    public fun tryReceive(): ChannelResult<E>

    /**
     * Suspends until an element can be taken; the result is wrapped in a [ChannelResult].
     */
    public suspend fun receiveCatching(): ChannelResult<E>

    /**
     * Returns an iterator over the elements this channel delivers.
     */
    public operator fun iterator(): ChannelIterator<E>

    /**
     * Whether the channel holds no element right now.
     */
    public val isEmpty: Boolean

    /**
     * Suspends until an element can be taken and returns it.
     */
    public suspend fun receive(): E
}
