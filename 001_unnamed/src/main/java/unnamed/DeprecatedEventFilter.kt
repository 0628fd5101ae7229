/*
 * Removes deprecated analytics events and deprecated event parameters according to a JSON setting
 * fetched through FacebookSettingsFetcher. initialize must run first: it sets initialized and
 * loads the setting into two shared collections. deprecatedEventNames holds events to drop whole,
 * and deprecatedParams holds per-event parameter lists. Both removal methods leave their input
 * unchanged until initialized is true. Each public method returns early while CrashGuard reports
 * this class as crashing, and passes any Throwable to CrashGuard.handleCrash instead of throwing.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

internal object DeprecatedEventFilter {
    var initialized: Boolean = false
    val deprecatedParams: MutableList<DeprecatedEvent> = ArrayList()
    val deprecatedEventNames: MutableSet<String> = HashSet()

    @JvmStatic
    fun initialize() {
        if (CrashGuard.isCrashing(DeprecatedEventFilter::class.java)) return
        try {
            // initialized is set before loading, so it stays true even when the fetch yields
            // nothing; removals then work against whatever the collections hold.
            initialized = true
            loadDeprecatedEvents()
        } catch (t: Throwable) {
            CrashGuard.handleCrash(t, DeprecatedEventFilter::class.java)
        }
    }

    @JvmStatic
    fun removeDeprecatedParams(parameters: MutableMap<String, String>, eventName: String) {
        if (CrashGuard.isCrashing(DeprecatedEventFilter::class.java)) return
        try {
            if (!initialized) return
            // Keys are copied first because entries are removed from parameters inside the loop.
            val keys = parameters.keys.toList()
            // Iterates a snapshot of deprecatedParams rather than the live list.
            for (deprecatedEvent in deprecatedParams.toList()) {
                if (deprecatedEvent.eventName != eventName) continue
                for (param in keys) {
                    val deprecatedParamsList = deprecatedEvent.deprecatedParams
                    // For example, if event "purchase" lists deprecated_param ["a"], then
                    // parameters {a, b} on a "purchase" event become {b}.
                    if (deprecatedParamsList.contains(param)) parameters.remove(param)
                }
            }
        } catch (t: Throwable) {
            CrashGuard.handleCrash(t, DeprecatedEventFilter::class.java)
        }
    }

    @JvmStatic
    fun removeDeprecatedEvents(events: MutableList<AppEvent>) {
        if (CrashGuard.isCrashing(DeprecatedEventFilter::class.java)) return
        try {
            if (!initialized) return
            // Removal goes through the iterator, so the list can be changed while it is being
            // walked.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEventNames.contains(event.eventName)) iterator.remove()
            }
        } catch (t: Throwable) {
            CrashGuard.handleCrash(t, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * Synchronized on the object, so two loads cannot interleave their updates to the collections.
     */
    @Synchronized
    private fun loadDeprecatedEvents() {
        if (CrashGuard.isCrashing(this)) return
        try {
            val applicationId = com.facebook.e.n()
            val appSettings = FacebookSettingsFetcher.fetchSettings(applicationId, false)
            if (appSettings == null) return
            val deprecatedEventsJson = appSettings.deprecatedEventsJson
            // A missing or empty setting leaves both collections as they were.
            if (deprecatedEventsJson == null || deprecatedEventsJson.isEmpty()) return
            val json = JSONObject(deprecatedEventsJson)
            // Only deprecatedParams is cleared before reloading; deprecatedEventNames keeps names
            // from earlier loads and adds new ones.
            deprecatedParams.clear()
            val it = json.keys()
            while (it.hasNext()) {
                val eventName = it.next()
                val eventJson = json.getJSONObject(eventName) ?: continue
                // An event flagged is_deprecated_event goes only into deprecatedEventNames, and
                // its deprecated_param list is not read.
                val isDeprecatedEvent = eventJson.optBoolean("is_deprecated_event")
                if (isDeprecatedEvent) {
                    deprecatedEventNames.add(eventName)
                    continue
                }
                val deprecatedParams = eventJson.optJSONArray("deprecated_param")
                val deprecatedEvent = DeprecatedEvent(eventName, mutableListOf())
                // Without a deprecated_param array the event is still added, with an empty list
                // that removes nothing.
                if (deprecatedParams != null) deprecatedEvent.deprecatedParams = AppInfoUtils.toStringList(deprecatedParams)
                this.deprecatedParams.add(deprecatedEvent)
            }
        } catch (ignored: Exception) {
        } catch (t: Throwable) {
            CrashGuard.handleCrash(t, this)
        }
    }

    /**
     * deprecatedParams is a var so the parsed list can replace the initial empty one.
     */
    internal class DeprecatedEvent(val eventName: String, var deprecatedParams: List<String>)
}
