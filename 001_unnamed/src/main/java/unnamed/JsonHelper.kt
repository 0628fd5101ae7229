/*
 * Room type converters that store string maps and ParamMap as JSON object text and enums as their
 * Int value. Each write converter has a matching read converter, so a stored column reads back as
 * the value that was written.
 */
package unnamed

import androidx.room.TypeConverter
import org.json.JSONObject

class JsonHelper {

    @TypeConverter
    fun parseHeaders(jsonString: String): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // Malformed text makes the JSONObject constructor throw a JSONException, which reaches
        // Room.
        val jsonObject = JSONObject(jsonString)
        val keys = jsonObject.keys()
        // JSON object keys are unique, so no entry in the map is overwritten during the copy.
        while (keys.hasNext()) {
            val key = keys.next()
            val value = jsonObject.getString(key)
            map[key] = value
        }
        return map
    }

    @TypeConverter
    fun headersToJson(headerMap: Map<String, String>): String {
        // An empty map is stored as "{}", which parseHeaders reads back as an empty map.
        if (headerMap.isEmpty()) {
            return "{}"
        }
        val jsonObject = JSONObject()
        for ((key, value) in headerMap) {
            jsonObject.put(key, value)
        }
        return jsonObject.toString()
    }

    @TypeConverter
    fun parseExtras(jsonString: String): ParamMap {
        // Uses the same key-by-key copy as parseHeaders, then wraps the result in ParamMap.
        val map = mutableMapOf<String, String>()
        val jsonObject = JSONObject(jsonString)
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = jsonObject.getString(key)
            map[key] = value
        }
        return ParamMap(map)
    }

    @TypeConverter
    fun extrasToJson(extras: ParamMap): String {
        // An empty ParamMap is stored as "{}", which parseExtras reads back as an empty ParamMap.
        if (extras.isEmpty()) {
            return "{}"
        }
        val jsonObject = JSONObject()
        for ((key, value) in extras.data) {
            jsonObject.put(key, value)
        }
        return jsonObject.toString()
    }

    /**
     * Each enum is stored as its value field, and fromValue maps that Int back to the enum when
     * the row is read.
     */
    @TypeConverter
    fun parsePriority(value: Int): Priority = Priority.fromValue(value)

    @TypeConverter
    fun priorityValue(priority: Priority): Int = priority.value

    @TypeConverter
    fun parseStatus(value: Int): DownloadStatus = DownloadStatus.fromValue(value)

    @TypeConverter
    fun statusValue(status: DownloadStatus): Int = status.value

    @TypeConverter
    fun parseError(value: Int): DownloadError = DownloadError.fromValue(value)

    @TypeConverter
    fun errorValue(error: DownloadError): Int = error.value

    @TypeConverter
    fun parseNetworkType(value: Int): NetworkType = NetworkType.fromValue(value)

    @TypeConverter
    fun networkTypeValue(networkType: NetworkType): Int = networkType.value

    @TypeConverter
    fun parseEnqueueAction(value: Int): EnqueueAction = EnqueueAction.fromValue(value)

    @TypeConverter
    fun enqueueActionValue(enqueueAction: EnqueueAction): Int = enqueueAction.value
}
