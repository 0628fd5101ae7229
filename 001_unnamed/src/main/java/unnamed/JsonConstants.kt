/*
 * Holds shared empty JSON values; only the empty object can be reached from outside.
 */
package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

object JsonConstants {
    val emptyJsonObject = JsonObject(emptyMap())
    private val emptyJsonArray = JsonArray(emptyList())
}
