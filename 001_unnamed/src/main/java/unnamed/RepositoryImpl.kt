package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.safeCast

/**
 * post hands events to an unbounded channel, and one coroutine forwards them in order into
 * sharedFlow. Callers of post never wait on subscribers.
 */
class RepositoryImpl(
    private val sharedFlow: EventFlow<AnalyticsEvent4> = createSharedFlow(100)
) : Repository {
    private val jobs = mutableListOf<Job2>()

    private val scope = ComponentRegistry.getBillingChecker().createScope()
    private val channel = createChannelWithDefaults<AnalyticsEvent4>(Int.MAX_VALUE)

    init {
        launchWithDefaults(scope) {
            flow(channel).collect {
                sharedFlow.tryEmitValue(it)
            }
        }
    }

    override fun post(event: AnalyticsEvent4) {
        // With Int.MAX_VALUE capacity, trySend never fails for lack of space. Its result is
        // ignored.
        channel.trySend(event)
    }

    override fun <T : AnalyticsEvent4> subscribe(eventClass: KClass<T>, handler: suspend (T) -> Unit): Job2 {
        return launchWithDefaults(scope) {
            flow().collect {
                // only events of the requested type reach the handler
                val event = eventClass.safeCast(it)
                if (event != null) {
                    handler(event)
                }
            }
        }.also { job ->
            synchronized(jobs) {
                // jobs is guarded by its own monitor because subscribe can be called from several
                // threads at once.
                jobs.add(job)
            }
        }
    }

    fun flow(): Flow<AnalyticsEvent4> {
        return sharedFlow
    }
}
