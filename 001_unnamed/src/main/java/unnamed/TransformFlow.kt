package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.internal.ChildCancelledException

/**
 * Runs [transform] for every upstream value; the transformation started for the previous value
 * is cancelled and awaited before the next one is launched.
 */
class CancellingTransformFlow<T, R>(
    private val transform: suspend FlowCollector<R>.(value: T) -> Unit,
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -2, // buffered capacity
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T, R>(flow, context, capacity, onBufferOverflow) {

    /**
     * Channel fusion calls this to rebuild the operator with a merged context, capacity or
     * overflow policy.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<R> =
        CancellingTransformFlow(transform, flow, context, capacity, onBufferOverflow)

    override suspend fun flowCollect(collector: FlowCollector<R>) {
        coroutineScope {
            var previousJob: Job? = null
            flow.collect { value ->
                previousJob?.apply {
                    // Joining after cancel means the previous transform has fully stopped, so
                    // outputs of two values never interleave.
                    cancel(ChildCancelledException())
                    join()
                }
                // UNDISPATCHED runs the transform in place up to its first suspension, before the
                // next upstream value is collected.
                previousJob = launch(start = CoroutineStart.UNDISPATCHED) {
                    collector.transform(value)
                }
            }
        }
    }
}
