/*
 * Merges several flows into one by collecting each of them in its own coroutine into a shared
 * channel, so values interleave in arrival order. fuse rebuilds the merge with new context,
 * capacity and overflow settings over the same source flows.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class FlowMerge<T>(private val flows: Iterable<DataFlow<T>>,
                                      context: CoroutineContext = EmptyCoroutineContext,
                                      capacity: Int = -2,
                                      onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow2<T>(context, capacity, onBufferOverflow) {

    override suspend fun collectTo(scope: ChannelHolder<in T>) {
        val collector = ChannelFlowCollector(scope)
        for (flow in flows) {
            // Each launch starts a separate collector, so a slow or endless flow does not hold
            // back values from the others.
            scope.launch { flow.collect(collector) }
        }
    }

    override fun fuse(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow2<T> {
        return FlowMerge(flows, context, capacity, onBufferOverflow)
    }

    override fun produceImpl(scope: CoroutineHolder): ReceiveChannel<T> =
        scope.produceSuspending(context, capacity, collectToFun)
}
