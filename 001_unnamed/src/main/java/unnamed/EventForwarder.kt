/*
 * Forwards tracked events to the CustomerIoPushHandler, but only those whose names are on a fixed
 * allow-list. While no workspace is active, allowed events wait in an in-memory queue. flush()
 * replays them through dispatchEvent, so any event that still finds no workspace is queued again.
 * Names are lowercased with the English locale just before sending.
 */
package unnamed

import ai.sync.calls.App
import java.util.LinkedList

class EventForwarder(
    private val application: App,
    private val userSettings: UserSessionStorage,
    private val customerIo: Provider3<CustomerIoPushHandler>,
    private val workspaceManager: WorkspaceManager
) : EventTracker, EventHandler {
    private val filter: (TrackEvent2) -> Boolean = filter@{
        this.isAllowed(it)
    }
    private val queue = EventsQueue()
    private val allowedEventNames = listOf(
        "LOGIN_SUCCESS",
        "SIGN_UP",
        "user_viewed_full_report_for_person",
        "user_viewed_full_report_for_organization",
        "user_successfully_purchased"
    )

    private fun isAllowed(event: TrackEvent2): Boolean {
        return allowedEventNames.contains(event.name)
    }

    fun withSanitizedName(event: TrackEvent2): TrackEvent2 {
        // Filtering uses the original case; for example, "LOGIN_SUCCESS" passes the filter and is
        // then sent as "login_success".
        return event.copy(name = event.name.lowercase(java.util.Locale.ENGLISH))
    }

    override fun flush() {
        // Copying and then clearing before dispatch lets events that are re-queued land in the
        // emptied queue instead of being wiped with the old ones.
        val pending = queue.snapshot()
        queue.clear()
        for (event in pending)
            this.dispatchEvent(event)
    }

    override fun dispatchEvent(event: TrackEvent2) {
        if (!filter(event)) return

        // Hold events back until a workspace is active
        if(!workspaceManager.hasActiveWorkspace) {
            queue.enqueue(event)
            return
        }

        customerIo.get().trackSubscriptionEvent(withSanitizedName(event))
    }

    data class EventsQueue(
        private val events: LinkedList<TrackEvent2> = LinkedList()
    ) {
        fun enqueue(event: TrackEvent2): Boolean {
            return events.add(event)
        }

        fun clear() {
            events.clear()
        }

        fun snapshot(): LinkedList<TrackEvent2> {
            return LinkedList(events)
        }
    }
}
