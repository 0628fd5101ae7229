/*
 * Turns a capacity code and an overflow policy into a MessageChannel. With SUSPEND, a capacity of
 * 0, -2 or any other value builds a ChannelCore, and -2 means MessageChannel.defaultCapacity. A
 * non-SUSPEND policy builds an OverflowChannel. The code -1 gives a one-slot DROP_OLDEST
 * OverflowChannel, and Int.MAX_VALUE ignores the policy.
 */
package unnamed

@Suppress("FunctionName")
public fun <E> Channel(
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    onUndeliveredElement: ((E) -> Unit)? = null
): MessageChannel<E> = when (capacity) {
    0 -> { // rendezvous
        // With a drop policy, capacity 0 becomes a one-slot OverflowChannel.
        if (onBufferOverflow == BufferOverflow.SUSPEND)
            ChannelCore(0, onUndeliveredElement)
        else
            OverflowChannel(1, onBufferOverflow, onUndeliveredElement)
    }
    -1 -> { // conflated
        require(onBufferOverflow == BufferOverflow.SUSPEND) {
            "CONFLATED capacity cannot be used with non-default onBufferOverflow"
        }
        OverflowChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement)
    }
    // Unlimited capacity is a ChannelCore whatever onBufferOverflow says.
    Int.MAX_VALUE -> ChannelCore(Int.MAX_VALUE, onUndeliveredElement) // unlimited
    -2 -> when { // buffered with the default capacity
        // A drop policy with -2 gets a one-slot buffer, not the default capacity.
        onBufferOverflow != BufferOverflow.SUSPEND -> OverflowChannel(1, onBufferOverflow, onUndeliveredElement)
        else -> ChannelCore(MessageChannel.defaultCapacity, onUndeliveredElement)
    }
    else ->  {
        if (onBufferOverflow == BufferOverflow.SUSPEND)
            ChannelCore(capacity, onUndeliveredElement)
        else
            OverflowChannel(capacity, onBufferOverflow, onUndeliveredElement)
    }
}
