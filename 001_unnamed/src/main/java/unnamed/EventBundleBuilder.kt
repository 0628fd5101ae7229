package unnamed

import android.os.Bundle
import org.json.JSONArray

/**
 * Utility class for creating event parameter Bundle
 */
object EventBundleBuilder {
    private val TAG = EventLogger::class.java.simpleName

    /**
     * Create Bundle for App events with given type, application id and list of AppEvent
     *
     * @param eventType     The event type
     * @param applicationId The application id
     * @param appEvents     The list of AppEvent
     * @return The event parameters bundle
     */
    @JvmStatic
    fun buildEventParams(
        eventType: EventLogger.Type,
        applicationId: String,
        appEvents: List<AnalyticsEvent3>
    ): Bundle? {
        // While CrashGuard reports this class as crashing, no bundle is built and null is
        // returned.
        if (CrashGuard.isCrashing(EventBundleBuilder::class.java)) {
            return null
        }
        try {
            val eventParams = Bundle()
            eventParams.putString("event", eventType.toString())
            eventParams.putString("app_id", applicationId)
            // Only CUSTOM_APP_EVENTS gets an events payload; other types carry just "event" and
            // "app_id".
            if (EventLogger.Type.CUSTOM_APP_EVENTS == eventType) {
                val customEventsJson = buildEventsJson(appEvents, applicationId)
                // A null array throws here, is caught below and yields null. An empty array also
                // yields null, so no bundle is sent without events.
                if (customEventsJson!!.length() == 0) {
                    return null
                }
                eventParams.putString("custom_events", customEventsJson.toString())
            }
            return eventParams
        } catch (e: Throwable) {
            // Any Throwable is recorded against this class and turned into null, so callers never
            // see an exception.
            CrashGuard.recordCrash(e, EventBundleBuilder::class.java)
            return null
        }
    }

    /**
     * Create Json array for app events
     *
     * @param appEvents     The list of AppEvent
     * @param applicationId The application id
     * @return The event array json
     */
    fun buildEventsJson(
        appEvents: List<AnalyticsEvent3>,
        applicationId: String?
    ): JSONArray? {
        if (CrashGuard.isCrashing(this)) {
            return null
        }
        try {
            val eventsJson = JSONArray()
            // The filter runs on a copy, so the caller's list is not passed to it.
            val appEventsCopy = appEvents.toMutableList()
            DeprecatedEventFilter.removeDeprecatedEvents(appEventsCopy)
            // The setting is looked up once per call, not once per event.
            var enableCustomEventLogging = isCustomEventsEnabled(applicationId)
            for (event in appEventsCopy) {
                // Non-custom events are always included. Custom ones are included only when the
                // app's settings enable them.
                if (event.isCustomEvent) {
                    if (!enableCustomEventLogging) {
                        continue
                    }
                }
                eventsJson.put(event.toJson())
            }
            return eventsJson
        } catch (e: Throwable) {
            CrashGuard.recordCrash(e, this)
            return null
        }
    }

    fun isCustomEventsEnabled(applicationId: String?): Boolean {
        if (CrashGuard.isCrashing(this)) {
            return false
        }
        try {
            // A null applicationId throws here and is treated as disabled, the same as missing
            // settings.
            val appSettings = getAppSettings(applicationId!!, false)
            if (appSettings != null) {
                return appSettings.customEventsEnabled
            }
            return false
        } catch (e: Throwable) {
            CrashGuard.recordCrash(e, this)
            return false
        }
    }
}
