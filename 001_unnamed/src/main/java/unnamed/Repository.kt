package unnamed

import kotlinx.coroutines.Job
import kotlin.reflect.KClass

/** The analytics event bus: events are posted, and subscribers get the events of their type. */
interface Repository {
    fun post(event: AnalyticsEvent4)

    fun <T : AnalyticsEvent4> subscribe(eventClass: KClass<T>, handler: suspend (T) -> Unit): Job
}
