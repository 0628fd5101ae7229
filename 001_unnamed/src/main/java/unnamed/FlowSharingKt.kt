/*
 * Shares a flow through a value holder that a coroutine keeps filled. shareInScope uses
 * toSharingConfig to pick the upstream, buffer size, overflow mode and context, creates a shared
 * source holding the initial value, and starts a job with launchSharing. That job is returned
 * wrapped together with the state.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun <T> EventFlow<T>.toStateFlowLike(): CollectibleFlow<T> =
    JobBoundFlow(this, null)

fun <T> SharedSource<T>.toMutableStateFlowLike(): ValueHolder2<T> = 
    JobFlow(this, null)

internal fun <T> DataFlow<T>.toSharingConfig(replay: Int): BufferedFlow2<T> {
    // The result is max(replay, default) minus replay: replay 1 with a default of 64 gives 63, and
    // replay 100 gives 0.
    val extraBufferCapacity = replay.coerceAtLeast(ChannelSettings.defaultCapacity) - replay
    return if (this is ChannelFlow2) {
        val channelFlow = this
        val upstream = upstreamOrNull()
        // Only a channel flow that has an upstream is unwrapped, and its overflow mode and context
        // carry over. Any other flow is shared as it is, with suspend overflow.
        if (upstream != null) {
            val bufferCapacity = channelFlow.capacity.let {
                when {
                    // an explicitly set buffer size is kept as it is
                    it != -3 && it != -2 && it != 0 -> it
                    // Reached only for capacities -3, -2 or 0. With suspend overflow, 0 stays 0
                    // and the other two take the extra capacity. Otherwise replay 0 gets a buffer
                    // of 1, and anything else gets 0.
                    channelFlow.overflowMode == OverflowMode.SUSPEND -> if (it == 0) 0 else extraBufferCapacity
                    replay == 0 -> 1
                    else -> 0
                }
            }
            val onBufferOverflow = channelFlow.overflowMode
            val context = channelFlow.context
            BufferedFlow2(upstream, bufferCapacity, onBufferOverflow, context)
        } else {
            BufferedFlow2(this, extraBufferCapacity, OverflowMode.SUSPEND, EmptyCoroutineContext)
        }
    } else {
        BufferedFlow2(this, extraBufferCapacity, OverflowMode.SUSPEND, EmptyCoroutineContext)
    }
}

fun <T> CoroutineHolder.launchSharing(
    context: CoroutineContext,
    upstream: DataFlow<T>,
    shared: EventFlow<T>,
    started: SharingStarter,
    initialValue: T
): Job2 = launch(context, if (started == SharingStarter.Companion.eagerly) StartMode.DEFAULT else StartMode.UNDISPATCHED) {
    when {
        started === SharingStarter.Companion.eagerly -> return@launch upstream.collect(shared)
        // Lazy sharing waits for the first subscriber, then collects upstream for the rest of the
        // job without ever stopping.
        started === SharingStarter.Companion.lazily -> {
            shared.subscriptionCount.firstMatch { it > 0 }
            return@launch upstream.collect(shared)
        }
    }

    // Other starters turn subscriber counts into commands. distinct drops a repeated command, so
    // two STARTs in a row do not start two collections.
    started.shareSubscriptions(shared.subscriptionCount)
        .distinct()
        .collectWith {
            when (it) {
                ShareCommand.START -> upstream.collect(shared)
                ShareCommand.STOP -> Unit
                // When no initial value was given, the replay cache is cleared. Otherwise the
                // initial value is emitted again.
                ShareCommand.STOP_AND_RESET_REPLAY_CACHE -> if (initialValue === ChannelFactory.noValue) {
                    shared.clearReplay()
                } else {
                    shared.tryEmitValue(initialValue)
                }
            }
        }
}

fun <T> DataFlow<T>.shareInScope(
    scope: CoroutineHolder,
    started: SharingStarter,
    initialValue: T
): ValueHolder2<T> {
    val config = toSharingConfig(1)
    val state = SharedSources.create(initialValue)
    val job = scope.launchSharing(config.context, config.upstream, state, started, initialValue)
    return JobFlow(state, job)
}
