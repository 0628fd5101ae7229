/*
 * Converts a list of SimCardState to and from a JSON string through GsonJsonCodec, and passes null
 * through unchanged in both directions.
 */
package ai.sync.calls.menu.settings.data

import com.google.gson.reflect.TypeToken
import unnamed.GsonJsonCodec
import unnamed.SimCardState

class SimCardStateConverter(
    private val gsJsonUtils: GsonJsonCodec
) {
    fun toString(value: List<SimCardState>?): String? {
        if (value == null) {
            return null
        }

        // The anonymous TypeToken subclass keeps the generic list element type at runtime, which
        // Gson needs to rebuild typed elements.
        val typeToken = object : TypeToken<List<SimCardState>>() {}

        return gsJsonUtils.toJson(value, typeToken)
    }

    fun fromString(value: String?): List<SimCardState>? {

        if (value == null) {
            return null
        }

        val typeToken = object : TypeToken<List<SimCardState>>() {}

        return gsJsonUtils.fromJson(value, typeToken)
    }
}
