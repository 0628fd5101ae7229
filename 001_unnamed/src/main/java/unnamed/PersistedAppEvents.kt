/*
 * Serializable store of analytics events grouped by AccessTokenAppIdPair. If CrashShield has
 * flagged the object, every operation returns early or null. Otherwise throwables go to
 * CrashShield.handleThrowable and are not rethrown. On serialization, writeReplace writes an
 * EventsSerializationProxy holding the map. On deserialization, the proxy's readResolve builds a
 * new PersistedAppEvents from that map.
 */
package unnamed

import java.io.ObjectStreamException
import java.io.Serializable

internal class PersistedAppEvents : Serializable {
    private val events = HashMap<AccessTokenAppIdPair, MutableList<AnalyticsEvent3>>()

    // Serialized through a proxy object
    @Throws(ObjectStreamException::class)
    private fun writeReplace(): Any? {
        // A null replacement means null is written to the stream instead of the events.
        return if (CrashShield.isObjectCrashing(this)) {
            null
        } else try {
            EventsSerializationProxy(events)
        } catch (th: Throwable) {
            CrashShield.handleThrowable(th, this)
            null
        }
    }

    constructor(appEventMap: HashMap<AccessTokenAppIdPair, MutableList<AnalyticsEvent3>>) {
        // putAll copies the map entries but keeps the same list objects, so the caller's lists are
        // shared.
        events.putAll(appEventMap)
    }

    constructor()

    /**
     * Used for adding new events
     */
    fun addEvents(
        accessTokenAppIdPair: AccessTokenAppIdPair,
        appEvents: List<AnalyticsEvent3>
    ) {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            // The first batch for a key is copied into a new mutable list. Later batches are added
            // to that list.
            if (!events.containsKey(accessTokenAppIdPair)) {
                events[accessTokenAppIdPair] = appEvents.toMutableList()
            } else {
                events[accessTokenAppIdPair]?.addAll(appEvents)
            }
        } catch (th: Throwable) {
            CrashShield.handleThrowable(th, this)
        }
    }

    /**
     * Used to get the persisted entries
     */
    fun getEntries(): Set<Map.Entry<AccessTokenAppIdPair, MutableList<AnalyticsEvent3>>>? {
        if (CrashShield.isObjectCrashing(this)) {
            return null
        }
        try {
            // Returns the map's live entry view, so changes made through the entries change the
            // stored events.
            return events.entries
        } catch (th: Throwable) {
            CrashShield.handleThrowable(th, this)
        }
        return null
    }

    private class EventsSerializationProxy : Serializable {
        private val events: HashMap<AccessTokenAppIdPair, MutableList<AnalyticsEvent3>>

        constructor(events: HashMap<AccessTokenAppIdPair, MutableList<AnalyticsEvent3>>) {
            this.events = events
        }

        @Throws(ObjectStreamException::class)
        private fun readResolve(): Any {
            // Deserialization builds the real object through its constructor, which fills the
            // events map.
            return PersistedAppEvents(events)
        }

        companion object {
            /**
             * Both serialVersionUID values must stay fixed for streams already written to
             * deserialize.
             */
            private const val serialVersionUID = 20160629001L
        }
    }

    companion object {
        private const val serialVersionUID = 20160629001L
    }
}
