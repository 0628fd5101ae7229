/*
 * Reads taskPersistedId from a JSON object as a nullable string.
 */
package unnamed

import org.json.JSONObject

fun JSONObject.getTaskPersistedId(): String? = optStringOrNull("taskPersistedId")
