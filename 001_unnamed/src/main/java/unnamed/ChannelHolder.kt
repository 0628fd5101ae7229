/*
 * Combines coroutine holding and output channel roles, and exposes the backing channel.
 */
package unnamed

interface ChannelHolder<E> : CoroutineHolder, OutputChannel<E> {

    val channel: OutputChannel<E>
}
