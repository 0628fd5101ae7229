/*
 * Works as an in-process bus for AnalyticsEvent4. post puts events into an unlimited channel, a
 * coroutine started in init forwards them into a shared flow that by default replays the last 100,
 * and subscribe launches a collector that passes only events of the requested class to the
 * handler.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlin.reflect.KClass
import kotlin.reflect.safeCast

class RepositoryImpl(
    private val sharedFlow: MutableSharedFlow<AnalyticsEvent4> = MutableSharedFlow(replay = 100)
) : Repository {
    /**
     * Every job returned by subscribe is appended here inside synchronized(jobs).
     */
    private val jobs = mutableListOf<Job>()

    private val scope = ComponentRegistry.getBillingChecker().createScope()
    /**
     * An unlimited channel lets post stay non-suspending from any thread, while the init collector
     * drains events in order into sharedFlow.
     */
    private val channel = Channel<AnalyticsEvent4>(Channel.UNLIMITED)

    init {
        scope.launch {
            channel.consumeAsFlow().collect {
                sharedFlow.emit(it)
            }
        }
    }

    override fun post(event: AnalyticsEvent4) {
        // With unlimited capacity, trySend never fails for lack of space. Its result is
        // ignored.
        channel.trySend(event)
    }

    /**
     * A late subscriber first receives the replayed earlier events. The shared flow never
     * completes, so the returned job runs until it is cancelled.
     */
    override fun <T : AnalyticsEvent4> subscribe(eventClass: KClass<T>, handler: suspend (T) -> Unit): Job {
        return scope.launch {
            flow().collect {
                // only events of the requested type reach the handler
                val event = eventClass.safeCast(it)
                if (event != null) {
                    handler(event)
                }
            }
        }.also { job ->
            synchronized(jobs) {
                jobs.add(job)
            }
        }
    }

    fun flow(): Flow<AnalyticsEvent4> {
        return sharedFlow
    }
}
