/*
 * Renames incoming event names using mappings fetched from app settings, where each output key
 * lists the input names that map to it. initialize loads the mappings and turns mapping on only if
 * some were loaded; mapEventName then returns the matching key, or the input unchanged. Every
 * entry point first checks CrashGuard for this object and hands any throwable to it. It then
 * returns null or does nothing rather than throwing.
 */
package unnamed

import org.json.JSONArray

object EventNameMapper {
    /**
     * Keys are output names, and each set holds the input names that map to that key; the map is
     * replaced on every load.
     */
    private var eventMappings: MutableMap<String, HashSet<String>> = HashMap()
    private var initialized = false

    /**
     * Loads the event name mappings from the app settings and enables
     * mapping if any were found.
     */
    @JvmStatic
    fun initialize() {
        if (CrashGuard.isObjectCrashing(EventNameMapper::class.java)) {
            return
        }
        try {
            loadMappings()
            // Enable mapping only if some mappings were loaded
            if (eventMappings.isNotEmpty()) {
                initialized = true
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, EventNameMapper::class.java)
        }
    }

    @JvmStatic
    fun mapEventName(inputEventName: String): String? {
        if (CrashGuard.isObjectCrashing(EventNameMapper::class.java)) {
            return null
        }
        return try {
            if (initialized) {
                // if mapping is valid, change the input event name
                findMappedEventName(inputEventName)?.let {
                    return it
                }
            }
            // When mapping is off or no key matches, the name passes through unchanged; null comes
            // only from the crash guard or a failure.
            inputEventName
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, EventNameMapper::class.java)
            null
        }
    }

    /**
     * Returns the key whose event set contains the given name, or null if there is none
     */
    fun findMappedEventName(inputEventName: String): String? {
        if (CrashGuard.isObjectCrashing(this)) {
            return null
        }
        return try {
            // Scans the keys one by one; if a name appears in several sets, whichever key HashMap
            // iteration reaches first wins.
            for (key in eventMappings.keys) {
                eventMappings[key]?.takeIf { it.contains(inputEventName) }?.let {
                    return key
                }
            }
            null
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
            null
        }
    }

    fun loadMappings() {
        if (CrashGuard.isObjectCrashing(this)) {
            return
        }
        try {
            FacebookSettingsFetcher.queryAppSettings(com.facebook.e.n(), false)?.let {
                try {
                    // The map is reset before parsing, so empty or missing mappings leave it
                    // empty, and a parse error midway keeps the entries already read.
                    eventMappings = HashMap()
                    val array: JSONArray = it.getEventMappings() ?: return@let
                    if (array.length() == 0) {
                        return@let
                    }

                    for (i in 0 until array.length()) {
                        val data = array.getJSONObject(i)
                        val containsKey: Boolean = data.has("key")
                        val containsValue: Boolean = data.has("value")
                        // Entries missing either field are skipped, as are entries whose value
                        // array converts to null.
                        if (containsKey && containsValue) {
                            val mappingKey: String? = data.getString("key")
                            val mappingValue: JSONArray = data.getJSONArray("value")
                            if (mappingKey != null) {
                                val values: HashSet<String> = AppInfoUtils.jsonArrayToSet(mappingValue) ?: continue
                                eventMappings[mappingKey] = values
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // Malformed mappings are ignored
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
        }
    }
}
