/*
 * Coroutine that owns a channel and closes it when it ends: plainly on completion, with the cause
 * on cancellation.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ChannelActor<E>(
    parentContext: CoroutineContext,
    channel: CoroutineChannel<E>
) : ChannelCoroutineBase<E>(parentContext, channel, true, true), ChannelHolder<E> {

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // If close returns false and the cause was not handled, the cause goes to
        // handleCoroutineException.
        if (!delegateChannel().close(cause) && !handled)
            handleCoroutineException(context, cause)
    }

    override fun onCompleted(value: Unit) {
        delegateChannel().close()
    }

    override val isActive: Boolean
        get() = super.isActive
}
