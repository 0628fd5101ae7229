/*
 * Forwards each value emitted to this collector into the wrapped send channel.
 */
package unnamed

internal class ChannelFlowCollector<T : Any>(
    private val channel: SendChannel<T>
) : ValueCollector<T> {

    override suspend fun emit(value: T) {
        this.channel.send(value)
    }
}
