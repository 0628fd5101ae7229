/*
 * Parses a serialized event string into a Gson JsonObject. When parsing fails, it logs an error to
 * the maintainer and telemetry targets and returns null.
 */
package unnamed

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import java.util.Locale

internal class RumEventJsonParser : ModelDeserializer<String, JsonObject?> {
    override fun deserialize(model: String): JsonObject? {
        return try {
            // asJsonObject throws IllegalStateException when the text is valid JSON but not an
            // object, such as [1] or 42, so that case is caught too.
            JsonParser.parseString(model).asJsonObject
        } catch (e: JsonParseException) {
            // The whole input string goes into the log message through
            // DESERIALIZATION_ERROR_FORMAT, formatted with Locale.US.
            internalLogger.log(
                SdkInternalLogger.Level.ERROR,
                listOf(SdkInternalLogger.Target.MAINTAINER, SdkInternalLogger.Target.TELEMETRY),
                DESERIALIZATION_ERROR_FORMAT.format(Locale.US, model),
                e
            )
            null
        } catch (e: IllegalStateException) {
            internalLogger.log(
                SdkInternalLogger.Level.ERROR,
                listOf(SdkInternalLogger.Target.MAINTAINER, SdkInternalLogger.Target.TELEMETRY),
                DESERIALIZATION_ERROR_FORMAT.format(Locale.US, model),
                e
            )
            null
        }
    }

    companion object {
        const val DESERIALIZATION_ERROR_FORMAT = "Error while trying to deserialize the serialized RumEvent: %s"
    }
}
