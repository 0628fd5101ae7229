/*
 * Groups analytics events into one accumulator per access-token and app-id pair, all kept in one
 * map and guarded by the instance lock. Accumulators are created lazily by getOrCreateAccumulator,
 * which needs an event store from EventStoreProvider for the SDK application context. If no store
 * is available, no accumulator is made and events for that key are silently dropped.
 * addPersistedEvents merges previously saved events back in through the same path.
 */
package unnamed

import com.facebook.FacebookSdk

class AppEventStore {
    val eventsByAccessToken: MutableMap<AccessTokenAppIdPair, AppEventAccumulator?> = HashMap()

    @Synchronized
    fun addEvent(accessTokenAppIdPair: AccessTokenAppIdPair, appEvent: AnalyticsEvent3) {
        val accumulator = getOrCreateAccumulator(accessTokenAppIdPair)
        accumulator?.addEvent(appEvent)
    }

    @Synchronized
    fun addPersistedEvents(persistedEvents: PersistedAppEvents?) {
        // A null batch is a no-op rather than an error.
        if (persistedEvents == null) {
            return
        }
        val entryIterator: Iterator<*> = persistedEvents.entries.iterator()
        while (entryIterator.hasNext()) {
            // Each entry maps one key to its saved events, and all of them go into that key's
            // accumulator in list order.
            val entry = entryIterator.next() as MutableMap.MutableEntry<AccessTokenAppIdPair, List<AnalyticsEvent3>>
            val accumulator = getOrCreateAccumulator(entry.key)
            if (accumulator != null) {
                val eventIterator: Iterator<*> = entry.value.iterator()
                while (eventIterator.hasNext()) {
                    val event = eventIterator.next() as AnalyticsEvent3
                    accumulator.addEvent(event)
                }
            }
        }
    }

    @Synchronized
    fun getAccumulator(accessTokenAppIdPair: AccessTokenAppIdPair): AppEventAccumulator? {
        return eventsByAccessToken[accessTokenAppIdPair]
    }

    @get:Synchronized
    val eventCount: Int
        get() {
            var count = 0
            // getOrCreateAccumulator stores only non-null accumulators, so the !! below holds for
            // every entry added through this class.
            val accumulatorIterator: MutableIterator<*> = eventsByAccessToken.values.iterator()
            while (accumulatorIterator.hasNext()) {
                val accumulator = accumulatorIterator.next() as AppEventAccumulator?
                count += accumulator!!.count()
            }
            return count
        }

    fun getOrCreateAccumulator(accessTokenAppId: AccessTokenAppIdPair): AppEventAccumulator? {
        synchronized(this) {
            var accumulator = eventsByAccessToken[accessTokenAppId]
            // A missing accumulator is built from the persisted-event store and a logger for the
            // application context.
            if (accumulator == null) {
                val applicationContext = FacebookSdk.getApplicationContext()
                val persistedEvents =
                    EventStoreProvider.Companion[applicationContext]
                if (persistedEvents != null) {
                    val eventStore = persistedEvents
                    val logger = AppEventAppEventLoggerFactory.Companion.createLogger(
                        applicationContext
                    )
                    accumulator = AppEventAccumulator(eventStore, logger)
                }
            }
            // Putting back an accumulator that was already there changes nothing. Only a newly
            // built one adds a key.
            if (accumulator != null) {
                eventsByAccessToken[accessTokenAppId] = accumulator
                return accumulator
            }
        }
        return null
    }

    /**
     * Returns the map's live key view rather than a copy, so keys added later show up in it.
     */
    @get:Synchronized
    val accessTokenAppIds: MutableSet<AccessTokenAppIdPair>
        get() = eventsByAccessToken.keys
}
