/*
 * Process-wide event bus. post pushes any object into one relay, and observeEvents gives each
 * subscriber only the events of the requested class, exposed as a plain Observable.
 */
package ai.sync.calls.file.feature.upload

import io.reactivex.rxjava3.core.Observable
import unnamed.EventRelay

class EventBus() {
    companion object {
        val instance: EventBus by lazy { EventBus.newInstance() }

        fun newInstance(): EventBus {
            return EventBus()
        }
    }

    private val relay: EventRelay<Any> = EventRelay.create()

    fun <T : Any> observeEvents(eventType: Class<T>): Observable<T> {
        return relay.ofType(eventType).hide()
    }

    fun post(event: Any) {
        relay.accept(event)
    }
}
