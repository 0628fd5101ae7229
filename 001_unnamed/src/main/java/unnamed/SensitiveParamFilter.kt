/*
 * Strips sensitive keys from event parameter bundles, using lists loaded from remote app settings.
 * initialize fetches the settings into a default key set, applied to every event, and per-event
 * key sets. filterParameters then removes matching keys in place and records their names. Each
 * entry point first asks CrashGuard whether the class is disabled and hands caught throwables to
 * it.
 */
package unnamed

import android.os.Bundle
import kotlin.jvm.JvmStatic
import org.json.JSONArray

object SensitiveParamFilter {
    /**
     * Filled by fetchSensitiveKeys. Until initialize loads at least one key, enabled stays false
     * and filtering does nothing.
     */
    private var enabled = false
    private var defaultSensitiveKeys = HashSet<String>()
    private var eventSensitiveKeys = HashMap<String, HashSet<String>>()

    @JvmStatic
    fun initialize() {
        if (CrashGuard.isDisabled(SensitiveParamFilter::class.java)) {
            return
        }
        try {
            fetchSensitiveKeys()
            enabled = (!defaultSensitiveKeys.isEmpty() || !eventSensitiveKeys.isEmpty());
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, SensitiveParamFilter::class.java)
        }
    }

    @JvmStatic
    fun filterParameters(parameters: Bundle?, eventName: String) {
        if (CrashGuard.isDisabled(SensitiveParamFilter::class.java)) {
            return
        }
        try {
            // Skips work when there are no default keys and the event has no entry of its own.
            if (enabled && parameters != null && (!defaultSensitiveKeys.isEmpty() || eventSensitiveKeys.containsKey(eventName))) {
                val filteredKeys = JSONArray()
                try {
                    var eventSensitiveParams = eventSensitiveKeys[eventName]
                    // Iterates over a copy of the key set so keys can be removed from the bundle
                    // during the loop.
                    for (key in ArrayList(parameters.keySet())) {
                        if (isSensitive(key, eventSensitiveParams)) {
                            parameters.remove(key)
                            filteredKeys.put(key)
                        }
                    }
                } catch (ignored: Exception) {
                }
                if (filteredKeys.length() > 0) {
                    // Removed names are stored under _filteredKey as a JSON array string, for
                    // example ["email"].
                    parameters.putString("_filteredKey", filteredKeys.toString())
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, SensitiveParamFilter::class.java)
        }
    }


    private fun fetchSensitiveKeys() {
        if (CrashGuard.isDisabled(this)) {
            return
        }
        try {
            val settings = FacebookSettingsFetcher.queryAppSettings(com.facebook.FacebookSdk.getApplicationId(), false)
            if (settings == null) {
                return
            }
            try {
                // Both collections are replaced before parsing, so a refetch with an empty or
                // missing list keeps no keys from an earlier fetch.
                defaultSensitiveKeys = HashSet()
                eventSensitiveKeys = HashMap()
                val sensitiveParams = settings.sensitiveParams
                if (sensitiveParams == null || sensitiveParams.length() == 0) {
                    return
                }
                for (i in 0 until sensitiveParams.length()) {
                    val sensitiveParamsDict = sensitiveParams.getJSONObject(i)
                    // Entries lacking either key or value are skipped. A parse error inside the
                    // loop stops parsing and keeps whatever was stored so far.
                    val hasKey = sensitiveParamsDict.has("key")
                    val hasValue = sensitiveParamsDict.has("value")
                    if (hasKey && hasValue) {
                        val sensitiveParamsKey = sensitiveParamsDict.getString("key")
                        val sensitiveParamValues = sensitiveParamsDict.getJSONArray("value")
                        if (sensitiveParamValues != null) {
                            val sensitiveParamsSet = AppInfoUtils.jsonArrayToSet(sensitiveParamValues)
                            if (sensitiveParamsSet != null) {
                                // The entry with this reserved key fills the default set, and any
                                // other key names an event. A repeated key keeps only its last
                                // entry.
                                if (sensitiveParamsKey == "_MTSDK_Default_") {
                                    defaultSensitiveKeys = sensitiveParamsSet
                                } else {
                                    eventSensitiveKeys[sensitiveParamsKey] = sensitiveParamsSet
                                }
                            }
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
        }
    }


    private fun isSensitive(parameterKey: String, sensitiveParamsForEvent: HashSet<String>?): Boolean {
        if (CrashGuard.isDisabled(this)) {
            return false
        }
        return try {
            // A default key is sensitive for every event. Otherwise the key must appear in the
            // event's own set, and a null or empty set matches nothing.
            if (defaultSensitiveKeys.contains(parameterKey)) {
                true
            } else {
                sensitiveParamsForEvent != null && !sensitiveParamsForEvent.isEmpty() && sensitiveParamsForEvent.contains(parameterKey)
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
            false
        }
    }
}
