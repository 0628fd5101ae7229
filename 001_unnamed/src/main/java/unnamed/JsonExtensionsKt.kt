/*
 * Wraps org.json lookups so that a missing key and one holding JSON null both give Kotlin null.
 * toJsonObjectList keeps only array entries that are JSON objects and silently skips all other
 * entries.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

internal fun JSONObject.optJSONObjectOrNull(key: String): JSONObject? {
  return if (isNull(key)) null else optJSONObject(key)
}

internal fun JSONObject.optLongOrNull(key: String): Long? {
  return if (isNull(key)) null else optLong(key)
}

internal fun JSONObject.optStringOrNull(key: String): String? {
  return if (isNull(key)) null else optString(key)
}

internal fun JSONArray.toJsonObjectList(): List<JSONObject> {
  val list = mutableListOf<JSONObject>()
  for (i in 0 until length()) {
    optJSONObject(i)?.let { list.add(it) }
  }
  return list
}
