/*
 * Flattens an event's params and value into one string map and exports it as a JSONObject or
 * Bundle.
 */
package unnamed

import android.os.Bundle
import org.json.JSONObject

fun TrackEvent2.toJson(): JSONObject {
    val json = JSONObject()
    for ((key, value) in getResultParams()) {
        json.put(key, value)
    }
    return json
}

fun TrackEvent2.toBundle(): Bundle {
    val params = Bundle()
    for ((key, value) in getResultParams()) {
        params.putString(key, value)
    }
    return params
}

/**
 * value is put after params, so it replaces any "value" entry that params already holds.
 */
fun TrackEvent2.getResultParams(): Map<String, String> {
    val params = HashMap<String, String>()
    this.params?.let { params.putAll(it) }
    this.value?.let { params["value"] = it }
    return params
}
