/*
 * Wraps a DataFlow in a channel flow and sends each upstream value straight to the collector.
 * create builds a copy with new context, capacity or overflow settings over the same upstream
 * flow.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class BufferedFlow<T>(
    flow: DataFlow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : BaseChannelFlow<T, T>(flow, context, capacity, onBufferOverflow) {
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ) : ChannelFlow2<T> = BufferedFlow(flow, context, capacity, onBufferOverflow)

    override fun upstreamFlow(): DataFlow<T> = flow

    override suspend fun collectTo(collector: ValueCollector<T>) {
        flow.collect(collector)
    }
}
