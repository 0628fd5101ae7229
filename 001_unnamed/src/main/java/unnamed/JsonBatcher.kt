/*
 * Combines a queue of JSON objects into one JSON object.
 */
package unnamed

import org.json.JSONObject

interface JsonBatcher {
    fun merge(queue: List<JSONObject>): JSONObject
}
