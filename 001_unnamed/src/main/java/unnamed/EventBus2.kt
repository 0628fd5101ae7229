/*
 * Posts events to one process-wide PublishRelay. The instance is built lazily on first use, and
 * create() returns that shared instance.
 */
package unnamed

import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.Relay

class EventBus2 {
    private val events: Relay<Any> = PublishRelay.create<Any>()

    fun post(event: Any) {
        this.events.accept(event)
    }

    companion object {
        val shared: Lazy<EventBus2> = lazy { EventBus2() }

        val instance: EventBus2
            get() = shared.value

        fun create(): EventBus2 = instance
    }
}
